/*
 * While the CalibrationSlave card panel is shown, switches a LOCAL access mode to REMOTE. On exit
 * it restores LOCAL, but only if it made that switch itself.
 */
package com.ur.polyscope.safety.remotecontrol.impl;

import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.swing.CardPanelListener;
import com.ur.swing.extensible.Extension;

import javax.inject.Inject;

@Extension("CalibrationSlave")
public class EnableRCOnSlaveMode implements CardPanelListener {
    private AccessModeService accessModeService;
    // Set when entering switched to remote mode, so leaving restores local mode
    private boolean doReset;

    @Inject
    EnableRCOnSlaveMode(AccessModeService accessModeService) {
        this.accessModeService = accessModeService;
    }

    @Override
    public void onEnter() {
        // If the mode is already not local on entry, it is left alone and doReset is cleared. Exit
        // then does not force LOCAL over a mode this class did not set.
        if (AccessMode.isLocal(accessModeService.getAccessMode())) {
            accessModeService.setAccessMode(AccessMode.REMOTE);
            doReset = true;
        } else {
            doReset = false;
        }
    }

    @Override
    public void onExit() {
        // doReset starts false, so an exit with no preceding enter changes nothing.
        if (doReset) {
            accessModeService.setAccessMode(AccessMode.LOCAL);
        }
    }
}
