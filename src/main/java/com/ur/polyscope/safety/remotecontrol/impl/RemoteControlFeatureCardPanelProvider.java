/*
 * Defines the setup action that opens SetupRemoteControlPanel. The action is labelled with the
 * remote control action text and keyed by SetupPanel.ENABLE_REMOTE_CONTROL. ServiceBinderImpl.load
 * adds it to the setup site.
 */
package com.ur.polyscope.safety.remotecontrol.impl;

import com.ur.polyscope.safety.remotecontrol.impl.ui.SetupRemoteControlPanel;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.polyscope.settings.SetupPanel;
import com.ur.swing.platform.ActionPanelDefinition;

import javax.inject.Inject;

public class RemoteControlFeatureCardPanelProvider extends ActionPanelDefinition {

    @Inject
    public RemoteControlFeatureCardPanelProvider(TextResource textResource, SetupRemoteControlPanel panel) {
        super(textResource.remoteControlAction(), SetupPanel.ENABLE_REMOTE_CONTROL, panel);
    }

}
