// Stand-in for PolyScope (the host program): the controller has reported its active safety checksum.
package com.ur.polyscope.safety.checksum;

public class ActiveSafetyChecksumEvent {
}
