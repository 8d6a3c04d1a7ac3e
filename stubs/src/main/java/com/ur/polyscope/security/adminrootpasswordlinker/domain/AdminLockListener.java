// Stand-in for PolyScope (the host program): told when the admin lock locks or unlocks.
package com.ur.polyscope.security.adminrootpasswordlinker.domain;

public interface AdminLockListener {

    void doLock();

    void doUnlock();
}
