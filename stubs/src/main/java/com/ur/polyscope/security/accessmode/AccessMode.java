// Stand-in for PolyScope (the host program): whether the robot is controlled from the pendant or remotely.
package com.ur.polyscope.security.accessmode;

public enum AccessMode {
    LOCAL,
    REMOTE;

    public static boolean isLocal(AccessMode accessMode) {
        return accessMode == LOCAL;
    }

    public static boolean isRemote(AccessMode accessMode) {
        return accessMode == REMOTE;
    }
}
