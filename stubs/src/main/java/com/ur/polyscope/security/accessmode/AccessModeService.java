// Stand-in for PolyScope (the host program): the control mode and whether the Remote Control feature is
// enabled; starts in Local control with the feature off, and tells its listeners each time the mode is set.
package com.ur.polyscope.security.accessmode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.inject.Singleton;

@Singleton
public class AccessModeService {

    private final List<Consumer<AccessMode>> listeners = new CopyOnWriteArrayList<>();
    private AccessMode accessMode = AccessMode.LOCAL;
    private boolean remoteControlFeatureEnabled;

    public void addListener(Consumer<AccessMode> listener) {
        listeners.add(listener);
    }

    public AccessMode getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(AccessMode accessMode) {
        this.accessMode = accessMode;
        listeners.forEach(l -> l.accept(accessMode));
    }

    public boolean isRemoteControlFeatureEnabled() {
        return remoteControlFeatureEnabled;
    }

    public void setRemoteControlFeatureEnabled(boolean enabled) {
        remoteControlFeatureEnabled = enabled;
    }
}
