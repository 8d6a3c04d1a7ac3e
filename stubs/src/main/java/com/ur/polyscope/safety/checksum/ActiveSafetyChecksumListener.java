// Stand-in for PolyScope (the host program): told when the controller reports its active safety checksum.
package com.ur.polyscope.safety.checksum;

public interface ActiveSafetyChecksumListener {
    void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent event);
}
