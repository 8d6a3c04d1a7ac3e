/*
 * Drives the Remote Control settings panel and the header's control-mode button and menu, as
 * PolyScope shows them. The tests check the access mode, the feature flag, warnings, the tooltip,
 * the admin-password lock and the refusal to switch in manual mode. Each test calls start, which
 * builds a fresh host, optionally with extra Guice modules, and caches the panel and services in
 * fields. The tests share the panel's package, so they read its buttons and label directly.
 */
package com.ur.polyscope.safety.remotecontrol.impl.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.PolyScope;
import com.ur.polyscope.safety.remotecontrol.internal.RemoteControlImageResource;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.polyscope.security.OperationalModeSource;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.polyscope.security.UserAccessState;
import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.polyscope.security.adminrootpasswordlinker.view.RequireAdminPasswordFooter;
import com.ur.swing.dialog.ErrorDialogCreator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.platform.SetupSite;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.OperationalMode;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class RemoteControlScreenTest {

    private PolyScope polyScope;
    private SetupRemoteControlPanel panel;
    private TextResource texts;
    private AccessModeService accessModeService;
    private UserAccessControl userAccessControl;

    /**
     * hostBindings go into the same injector as the host's and the bundle's own bindings, so they
     * may only bind keys no other module binds; Guice rejects a key bound twice.
     */
    private void start(com.google.inject.Module... hostBindings) throws Exception {
        polyScope = PolyScope.start(hostBindings);
        panel = (SetupRemoteControlPanel) polyScope.injector.getInstance(SetupSite.class).getDefinitions().get(0).getPanel();
        texts = polyScope.injector.getInstance(TextResource.class);
        accessModeService = polyScope.injector.getInstance(AccessModeService.class);
        userAccessControl = polyScope.injector.getInstance(UserAccessControl.class);
    }

    @Test
    void enableAndDisableSetTheFeatureAndLocalControl() throws Exception {
        start();
        List<Boolean> changes = new ArrayList<>();
        // Records each boolean that SetupRemoteControlListener receives, one for each change of
        // the feature flag.
        polyScope.injector.getInstance(EventManager.class).addStrongListener(SetupRemoteControlListener.class, changes::add);
        accessModeService.setAccessMode(AccessMode.REMOTE);
        // In REMOTE with the feature off, only enable is available. The warning is the one without
        // operational modes because the default source is NONE, and the admin footer stays hidden
        // without its toggle.
        panel.enter(null);
        assertTrue(panel.enableButton.isEnabled() && !panel.disableButton.isEnabled());
        assertEquals(HTML.html(texts.remoteControlWithoutOperationalModesWarning()), panel.warningLabel.getText());
        assertFalse(polyScope.injector.getInstance(RequireAdminPasswordFooter.class).getFooterPanel().isVisible());

        // doClick(0) presses at once with no hold time. Enabling the feature also drops the mode
        // from REMOTE to LOCAL.
        panel.enableButton.doClick(0);
        assertTrue(accessModeService.isRemoteControlFeatureEnabled());
        assertEquals(AccessMode.LOCAL, accessModeService.getAccessMode());
        assertTrue(!panel.enableButton.isEnabled() && panel.disableButton.isEnabled());

        accessModeService.setAccessMode(AccessMode.REMOTE);
        // Disabling likewise forces LOCAL. The listener saw true then false, one event per click.
        panel.disableButton.doClick(0);
        assertFalse(accessModeService.isRemoteControlFeatureEnabled());
        assertEquals(AccessMode.LOCAL, accessModeService.getAccessMode());
        assertEquals(List.of(true, false), changes);

        // After a switch to a SAFETY_IO source, re-entering the panel shows the warning for
        // operational modes.
        userAccessControl.setCurrentState(new UserAccessState(OperationalModeSource.SAFETY_IO, OperationalMode.AUTOMATIC));
        panel.enter(null);
        assertEquals(HTML.html(texts.remoteControlWithOperationalModesWarning()), panel.warningLabel.getText());
    }

    @Test
    void adminLockKeepsTheButtonsDisabledUntilTheAdminPasswordIsEntered() throws Exception {
        // The toggle is read from system properties, so both are set before start and cleared in
        // finally to keep them from leaking into later tests in the same JVM.
        System.setProperty(SetupRemoteControlPanel.SYSTEM_ADMIN_PASSWORD, "true");
        System.setProperty("polyscope.adminPassword", "secret");
        try {
            start();
            RequireAdminPasswordFooter footer = polyScope.injector.getInstance(RequireAdminPasswordFooter.class);
            // Component 1 of the footer panel is taken as the password field.
            JPasswordField password = (JPasswordField) footer.getFooterPanel().getComponent(1);
            panel.enter(null);
            assertTrue(footer.getFooterPanel().isVisible());
            assertFalse(panel.enableButton.isEnabled() || panel.disableButton.isEnabled());

            password.setText("wrong");
            // postActionEvent fires the field's action as if Enter was pressed. A wrong password
            // keeps both buttons off; the right one unlocks only enable, because the feature is
            // still off.
            password.postActionEvent();
            assertFalse(panel.enableButton.isEnabled());
            password.setText("secret");
            password.postActionEvent();
            assertTrue(panel.enableButton.isEnabled() && !panel.disableButton.isEnabled());

            // Exit empties the password field and locks both buttons again, so the next entry asks
            // for the password anew.
            panel.exit();
            assertEquals(0, password.getPassword().length);
            assertFalse(panel.enableButton.isEnabled() || panel.disableButton.isEnabled());
        } finally {
            System.clearProperty(SetupRemoteControlPanel.SYSTEM_ADMIN_PASSWORD);
            System.clearProperty("polyscope.adminPassword");
        }
    }

    @Test
    void headerButtonAndMenuFollowTheControlMode() throws Exception {
        start();
        // header() populates profileMenu and wires profileButton, so it must run before either is
        // read.
        polyScope.header();
        JMenuItem local = (JMenuItem) polyScope.profileMenu.getComponent(0);
        JMenuItem remote = (JMenuItem) polyScope.profileMenu.getComponent(1);
        assertEquals(texts.localControl(), polyScope.profileButton.getText());
        // assertSame requires the icon accessor to hand back the same Icon instance on each call.
        assertSame(RemoteControlImageResource.localControlLarge(), polyScope.profileButton.getIcon());
        // openProfileMenu first updates item visibility. No window shows the button, so no popup
        // opens, yet visibility is still checked; with the feature off both items are hidden.
        polyScope.openProfileMenu();
        assertFalse(local.isVisible() || remote.isVisible());

        panel.enter(null);
        panel.enableButton.doClick(0);
        // The empty invokeAndWait returns only after events already queued on the Swing event
        // thread have run, so a tooltip update queued there is in place before the check.
        SwingUtilities.invokeAndWait(() -> { });
        JLabel tooltip = (JLabel) polyScope.injector.getInstance(OperationalModeTooltip.class);
        assertEquals(HTML.html(texts.remoteControlWithoutOperationalModesTooltip()), tooltip.getText());
        polyScope.openProfileMenu();
        // With the feature on, the menu offers only the other mode: remote while LOCAL, and local
        // once REMOTE.
        assertTrue(!local.isVisible() && remote.isVisible());

        // setAccessMode notifies the listener that header() added, which relabels the button and
        // swaps its icon.
        accessModeService.setAccessMode(AccessMode.REMOTE);
        assertEquals(texts.remoteControl(), polyScope.profileButton.getText());
        assertSame(RemoteControlImageResource.remoteControlLarge(), polyScope.profileButton.getIcon());
        polyScope.openProfileMenu();
        assertTrue(local.isVisible() && !remote.isVisible());

        userAccessControl.setCurrentState(new UserAccessState(OperationalModeSource.SAFETY_IO, OperationalMode.AUTOMATIC));
        // Disabling and re-enabling with a SAFETY_IO source recomputes the tooltip as the one for
        // operational modes.
        panel.disableButton.doClick(0);
        panel.enableButton.doClick(0);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(HTML.html(texts.remoteControlWithOperationalModesTooltip()), tooltip.getText());
    }

    @Test
    void switchToRemoteControlIsRefusedInManualMode() throws Exception {
        List<ErrorMessage> dialogs = new ArrayList<>();
        // Records error messages instead of showing dialogs, so the refusal can be inspected.
        start(binder -> binder.bind(ErrorDialogCreator.class).toInstance(new ErrorDialogCreator() {
            @Override
            public void showErrorDialog(ErrorMessage errorMessage, Component parent) {
                dialogs.add(errorMessage);
            }
        }));
        polyScope.header();
        JMenuItem remote = (JMenuItem) polyScope.profileMenu.getComponent(1);

        userAccessControl.setCurrentState(new UserAccessState(OperationalModeSource.SAFETY_IO, OperationalMode.MANUAL));
        // The feature is never enabled here; the remote item is clicked directly. With
        // SAFETY_IO/MANUAL the switch is refused, the mode stays LOCAL and one dialog is recorded.
        remote.doClick(0);
        assertEquals(AccessMode.LOCAL, accessModeService.getAccessMode());
        assertEquals(texts.remoteControlAction(), dialogs.get(0).getTitle());
        assertEquals(texts.remoteControlNotFromManual(), dialogs.get(0).getMessage());

        userAccessControl.setCurrentState(new UserAccessState(OperationalModeSource.NONE, OperationalMode.MANUAL));
        // With source NONE the same click succeeds, and no second dialog is added.
        remote.doClick(0);
        assertEquals(AccessMode.REMOTE, accessModeService.getAccessMode());
        assertEquals(1, dialogs.size());
    }

    @Test
    void switchToLocalControlSetsLocalControl() throws Exception {
        start();
        polyScope.header();
        // No panel entry or feature enable comes first; clicking item 0, the local item, is enough
        // to return to LOCAL.
        accessModeService.setAccessMode(AccessMode.REMOTE);

        ((JMenuItem) polyScope.profileMenu.getComponent(0)).doClick(0);
        assertEquals(AccessMode.LOCAL, accessModeService.getAccessMode());
    }
}
