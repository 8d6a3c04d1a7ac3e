/*
 * Event interface fired through EventManager by SetupRemoteControlPanel with the new feature
 * state. RemoteControlProfileButtonManager listens to it.
 */
package com.ur.polyscope.safety.remotecontrol.impl.ui;

public interface SetupRemoteControlListener {
    void remoteControlSetupChanged(boolean isFeatureEnabled);
}
