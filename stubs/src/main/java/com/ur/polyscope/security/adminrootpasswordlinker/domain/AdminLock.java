// Stand-in for PolyScope (the host program): locks admin-only controls until the admin password is given.
// Starts locked; a new listener is told the current state.
package com.ur.polyscope.security.adminrootpasswordlinker.domain;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class AdminLock {

    private final List<AdminLockListener> listeners = new CopyOnWriteArrayList<>();
    private boolean locked = true;

    public void addListener(AdminLockListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        listeners.forEach(this::tell);
    }

    private void tell(AdminLockListener listener) {
        if (locked) {
            listener.doLock();
        } else {
            listener.doUnlock();
        }
    }
}
