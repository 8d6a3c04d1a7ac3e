/*
 * Popup menu action that switches the access mode to REMOTE. It refuses with an error dialog when
 * an operational mode source exists and the current operational mode is MANUAL. Label, menu
 * function, internal name and small icon are set in the constructor.
 */
package com.ur.polyscope.safety.remotecontrol.impl.ui;

import com.ur.polyscope.safety.remotecontrol.internal.RemoteControlImageResource;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.polyscope.security.OperationalModeSource;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.swing.ActionDefinition;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.view.constants.dev.OperationalMode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;

public class SwitchToRemoteControlAction extends AbstractAction {

    /**
     * Internal name identifying this action in the header system profile menu.
     */
    public static final String SET_REMOTE_CONTROL = "setRemoteControl.HeaderMenu.SystemProfile";

    private final AccessModeService accessModeService;
    private final UserAccessControl userAccessControl;
    private final TextResource textResource;
    private final ErrorDialogCreator dialogCreator;

    @Inject
    public SwitchToRemoteControlAction(AccessModeService accessModeService, TextResource textResource, UserAccessControl userAccessControl, ErrorDialogCreator dialogCreator) {
        this.accessModeService = accessModeService;
        this.textResource = textResource;
        this.userAccessControl = userAccessControl;
        this.dialogCreator = dialogCreator;

        putValue(NAME, textResource.remoteControlAction());
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        putValue("InternalName", SET_REMOTE_CONTROL);
        putValue(SMALL_ICON, RemoteControlImageResource.remoteControlSmall());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With a NONE source, the mode is never treated as manual and REMOTE is set. With a source
        // present and mode MANUAL, the switch is refused. With a source present and any other
        // mode, REMOTE is set.
        boolean isManual = userAccessControl.getCurrentOperationalModeSource() != OperationalModeSource.NONE && userAccessControl.getCurrentOperationalMode() == OperationalMode.MANUAL;
        if (isManual) {
            // The access mode stays unchanged. The dialog uses the remote control action text as
            // its title and the not-from-manual text as its message.
            dialogCreator.showErrorDialog(new ErrorMessage(textResource.remoteControlAction(), textResource.remoteControlNotFromManual()), null);
        } else {
            accessModeService.setAccessMode(AccessMode.REMOTE);
        }
    }
}
