/*
 * Forces the access mode back to LOCAL whenever a new user access state reports an operational
 * mode source other than NONE. It only starts doing so after the first active safety checksum
 * change event. The constructor registers a checksum listener. On its first event, that listener
 * registers this object for access control state changes and then disposes its own subscription.
 * As a singleton, one instance owns both registrations.
 */
package com.ur.polyscope.safety.remotecontrol.impl;

import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.polyscope.security.AccessControlStateListener;
import com.ur.polyscope.security.OperationalModeSource;
import com.ur.polyscope.security.UserAccessState;
import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ControlModeAccessControlListener implements AccessControlStateListener {

    /**
     * Subscription for the checksum listener. It is read inside the listener itself so the
     * listener can remove itself after the first event.
     */
    private final Subscription checksumChanged;
    private final EventManager eventManager;
    private final AccessModeService accessModeService;


    @Inject
    public ControlModeAccessControlListener(
            AccessModeService accessModeService,
            EventManager eventManager
    ) {
        this.accessModeService = accessModeService;
        this.eventManager = eventManager;
        // Start listening for access control changes only after the first safety checksum change
        checksumChanged = eventManager.addStrongListener(ActiveSafetyChecksumListener.class, new ActiveSafetyChecksumListener() {
            @Override
            public void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent e) {
                setupAccessControlListener();
                // Disposing here makes the registration one-shot. Without it, every later checksum
                // change would register this object again for access control events.
                checksumChanged.dispose();
            }
        });
    }

    @Override
    public void accessControlStateChanged(UserAccessState oldState, UserAccessState currentState) {
        // Only currentState is checked and oldState is ignored. Any source other than NONE resets
        // the mode to LOCAL, while a NONE source leaves the current mode untouched.
        if (currentState.getOperationalModeSource() != OperationalModeSource.NONE) {
            accessModeService.setAccessMode(AccessMode.LOCAL);
        }
    }

    /**
     * Called once, from the first checksum event. A strong listener keeps this object registered
     * for access control state changes.
     */
    private void setupAccessControlListener() {
        eventManager.addStrongListener(AccessControlStateListener.class, this);
    }

}
