/*
 * Popup menu action that sets the access mode to LOCAL unconditionally. Its label, menu function,
 * internal name and small icon are set in the constructor.
 */
package com.ur.polyscope.safety.remotecontrol.impl.ui;

import com.ur.polyscope.safety.remotecontrol.internal.RemoteControlImageResource;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.swing.ActionDefinition;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;

public class SwitchToLocalControlAction extends AbstractAction {

    private final AccessModeService accessModeService;
    /**
     * Internal name identifying this action in the header system profile menu.
     */
    public static final String SET_LOCAL_CONTROL = "setLocalControl.HeaderMenu.SystemProfile";

    @Inject
    public SwitchToLocalControlAction(AccessModeService accessModeService, TextResource textResource) {
        this.accessModeService = accessModeService;

        putValue(NAME, textResource.localControlAction());
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        putValue("InternalName", SET_LOCAL_CONTROL);
        putValue(SMALL_ICON, RemoteControlImageResource.localControlSmall());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // No check is made on the current or operational mode. Switching to local is always
        // carried out, unlike SwitchToRemoteControlAction, which can refuse.
        accessModeService.setAccessMode(AccessMode.LOCAL);
    }
}
