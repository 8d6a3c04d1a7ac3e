// Stand-in for PolyScope (the host program): told when the operational mode that the safety system reports changes.
package com.ur.polyscope.security;

public interface AccessControlStateListener {
    void accessControlStateChanged(UserAccessState oldState, UserAccessState currentState);
}
