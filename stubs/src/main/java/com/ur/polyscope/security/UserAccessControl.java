// Stand-in for PolyScope (the host program): holds the state the safety system reports and fires
// AccessControlStateListener with the old and new state when it changes.
package com.ur.polyscope.security;

import com.ur.util.event.EventManager;
import com.ur.view.constants.dev.OperationalMode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserAccessControl {

    private final EventManager eventManager;
    private UserAccessState state = new UserAccessState(OperationalModeSource.NONE, OperationalMode.AUTOMATIC);

    @Inject
    public UserAccessControl(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    public UserAccessState getCurrentState() {
        return state;
    }

    public void setCurrentState(UserAccessState newState) {
        UserAccessState oldState = state;
        state = newState;
        eventManager.fireEvent(AccessControlStateListener.class, l -> l.accessControlStateChanged(oldState, newState));
    }

    public OperationalModeSource getCurrentOperationalModeSource() {
        return state.getOperationalModeSource();
    }

    public OperationalMode getCurrentOperationalMode() {
        return state.getOperationalMode();
    }
}
