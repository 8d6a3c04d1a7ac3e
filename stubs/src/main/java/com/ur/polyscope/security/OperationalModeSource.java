// Stand-in for PolyScope (the host program): what sets the operational mode; NONE when operational modes are not in use.
package com.ur.polyscope.security;

public enum OperationalModeSource {
    NONE,
    SAFETY_IO
}
