// Stand-in for PolyScope (the host program): the operational mode and its source at one moment.
package com.ur.polyscope.security;

import com.ur.view.constants.dev.OperationalMode;

public class UserAccessState {

    private final OperationalModeSource operationalModeSource;
    private final OperationalMode operationalMode;

    public UserAccessState(OperationalModeSource operationalModeSource, OperationalMode operationalMode) {
        this.operationalModeSource = operationalModeSource;
        this.operationalMode = operationalMode;
    }

    public OperationalModeSource getOperationalModeSource() {
        return operationalModeSource;
    }

    public OperationalMode getOperationalMode() {
        return operationalMode;
    }
}
