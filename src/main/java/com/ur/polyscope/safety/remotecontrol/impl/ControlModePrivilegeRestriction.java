/*
 * Marks a privilege as restricted exactly when the access mode service currently reports a remote
 * mode.
 */
package com.ur.polyscope.safety.remotecontrol.impl;

import com.ur.polyscope.security.PrivilegeRestriction;
import com.ur.polyscope.security.UserAccessState;
import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;

import javax.inject.Inject;

public class ControlModePrivilegeRestriction implements PrivilegeRestriction {

    private final AccessModeService accessModeService;

    @Inject
    public ControlModePrivilegeRestriction(AccessModeService accessModeService) {
        this.accessModeService = accessModeService;
    }

    @Override
    public boolean isRestrictedIn(UserAccessState userAccessState) {
        // The userAccessState argument is ignored. The answer follows the service's current mode,
        // so it flips as soon as setAccessMode changes that mode.
        return AccessMode.isRemote(accessModeService.getAccessMode());
    }

}
