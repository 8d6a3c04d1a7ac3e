/*
 * Drives the header profile button and its popup menu for switching between local and remote
 * control. The constructor builds one menu item per switch action and subscribes to setup change
 * events. Callers add both items with populate. They then call update and updateButtonsVisibility
 * with the current access mode to refresh the button text, icon and which item is visible.
 * Enabling the feature in setup shows a tooltip whose text depends on whether an operational mode
 * source exists.
 */
package com.ur.polyscope.safety.remotecontrol.impl.ui;

import com.ur.polyscope.safety.remotecontrol.internal.RemoteControlImageResource;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.polyscope.security.OperationalModeSource;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.swing.SwingUtil;
import com.ur.swing.WidgetFactory;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class RemoteControlProfileButtonManager implements SetupRemoteControlListener {

    private final TextResource textResource;
    private final AccessModeService accessModeService;
    private final UserAccessControl userAccessControl;
    private final OperationalModeTooltip tooltip;
    /**
     * Both items are created once and kept. Instead of being added or removed, they are shown or
     * hidden by updateButtonsVisibility.
     */
    private final JMenuItem localControlItem;
    private final JMenuItem remoteControlItem;

    @Inject
    public RemoteControlProfileButtonManager(
            WidgetFactory widgetFactory,
            EventManager eventManager,
            TextResource textResource,
            SwitchToLocalControlAction switchToLocalControlAction,
            SwitchToRemoteControlAction switchToRemoteControlAction,
            AccessModeService accessModeService,
            UserAccessControl userAccessControl,
            OperationalModeTooltip tooltip
    ) {

        this.textResource = textResource;
        this.accessModeService = accessModeService;
        this.userAccessControl = userAccessControl;
        this.tooltip = tooltip;

        localControlItem = widgetFactory.createMenuButton(switchToLocalControlAction);
        remoteControlItem = widgetFactory.createMenuButton(switchToRemoteControlAction);

        // A strong listener keeps this manager registered for remoteControlSetupChanged events,
        // which SetupRemoteControlPanel fires when the feature is toggled.
        eventManager.addStrongListener(SetupRemoteControlListener.class, this);
    }

    public void populate(JPopupMenu popupMenu) {
        popupMenu.add(localControlItem);
        popupMenu.add(remoteControlItem);
    }

    /**
     * Any mode for which isRemote is false gets the local text and large icon.
     */
    public void update(JButton headerButton, AccessMode accessMode) {
        if (AccessMode.isRemote(accessMode)) {
            headerButton.setText(textResource.remoteControl());
            headerButton.setIcon(RemoteControlImageResource.remoteControlLarge());
        } else {
            headerButton.setText(textResource.localControl());
            headerButton.setIcon(RemoteControlImageResource.localControlLarge());
        }
    }

    /**
     * For a remote mode only the local item shows. For a local mode with the feature enabled only
     * the remote item shows. For a local mode with the feature disabled neither item shows.
     */
    public void updateButtonsVisibility(AccessMode accessMode) {

        boolean isRemoteControlFeatureActivated = accessModeService.isRemoteControlFeatureEnabled();
        localControlItem.setVisible(AccessMode.isRemote(accessMode));
        remoteControlItem.setVisible(isRemoteControlFeatureActivated && AccessMode.isLocal(accessMode));
    }

    @Override
    public void remoteControlSetupChanged(boolean isFeatureEnabled) {
        // Disabling the feature shows no tooltip.
        if (isFeatureEnabled) {
            // The operational mode source is read when the queued runnable runs, not when the
            // event arrives.
            SwingUtil.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // A NONE source picks the text for no operational modes; any other source
                    // picks the text for operational modes.
                    String displayMessage = userAccessControl.getCurrentOperationalModeSource() == OperationalModeSource.NONE
                            ? textResource.remoteControlWithoutOperationalModesTooltip()
                            : textResource.remoteControlWithOperationalModesTooltip();
                    tooltip.showTooltip(HTML.html(displayMessage));
                }
            });
        }
    }
}
