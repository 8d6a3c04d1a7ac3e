/*
 * Setup card for turning the remote control feature on or off. It shows a description, a warning
 * that depends on the operational mode, and an enable/disable button pair, above an admin password
 * footer. The whole panel is rebuilt on each enter. Button enabling and warning text are then
 * refreshed from AccessModeService and UserAccessControl. When the system admin password toggle is
 * active, the admin lock calls doLock and doUnlock, and isLocked keeps both buttons disabled while
 * locked. Either button stores the feature flag, resets the access mode to LOCAL and fires a
 * SetupRemoteControlListener event.
 */
package com.ur.polyscope.safety.remotecontrol.impl.ui;

import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.safety.remotecontrol.internal.RemoteControlImageResource;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.polyscope.security.OperationalModeSource;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLockListener;
import com.ur.polyscope.security.adminrootpasswordlinker.view.RequireAdminPasswordFooter;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.CardBorder;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class SetupRemoteControlPanel extends CardPanel implements AdminLockListener {
    /**
     * Internal names attached to the two button actions; ENABLE and DISABLE differ only in their
     * prefix.
     */
    private static final String ENABLE = "enable.com.ur.polyscope.safety.remotecontrol.ui.SetupRemoteControlPanel";
    private static final String DISABLE = "disable.com.ur.polyscope.safety.remotecontrol.ui.SetupRemoteControlPanel";
    /**
     * Shared preferred size for both buttons, 220 wide by 50 high.
     */
    private static final Dimension BUTTON_PREFERRED_SIZE = new Dimension(220, 50);

    /**
     * Feature toggle name. It decides both whether the admin lock listener is added and whether
     * the password footer content is visible.
     */
    protected static final String SYSTEM_ADMIN_PASSWORD = "systemPassword";
    private final ViewContext viewContext;
    private final TextResource textResource;
    private final RequireAdminPasswordFooter passwordFooter;
    private final EventManager eventManager;
    private final UserAccessControl userAccessControl;
    private final AccessModeService accessModeService;

    /**
     * These fields are package-private and replaced on every initComponents call. toggleButtons,
     * doLock and toggleWarningText therefore always act on the widgets of the current layout.
     */
    JButton enableButton;
    JButton disableButton;
    JLabel warningLabel;

    /**
     * Starts false. If the toggle is off, no lock listener is added and it stays false, so the
     * buttons follow only the feature flag.
     */
    private boolean isLocked;

    @Inject
    public SetupRemoteControlPanel(
            RequireAdminPasswordFooter requireAdminPasswordFooter,
            ViewContext viewContext,
            AdminLock adminLock,
            EventManager eventManager,
            UserAccessControl userAccessControl,
            AccessModeService accessModeService
    ) {
        this.eventManager = eventManager;
        this.passwordFooter = requireAdminPasswordFooter;
        this.viewContext = viewContext;
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.userAccessControl = userAccessControl;
        this.accessModeService = accessModeService;
        // initComponents must run before toggleWarningText, because it creates warningLabel. The
        // reverse order would dereference a null label.
        initComponents();
        // Button enabling is not set here. It is first computed when enter calls toggleButtons.
        toggleWarningText();

        // By the time this listener is added the buttons already exist, so doLock and doUnlock can
        // use them.
        if (FeatureToggle.isActive(SYSTEM_ADMIN_PASSWORD)) {
            adminLock.addListener(this);
        }
    }

    @Override
    public Object exit() {
        // Clears the password field before leaving, so typed text does not remain for the next
        // visit.
        cleanup();
        return super.exit();
    }

    private void toggleWarningText() {
        if (userAccessControl.getCurrentOperationalModeSource() == OperationalModeSource.NONE) {
            warningLabel.setText(HTML.html(textResource.remoteControlWithoutOperationalModesWarning()));
        } else {
            warningLabel.setText(HTML.html(textResource.remoteControlWithOperationalModesWarning()));
        }
    }

    private void cleanup() {
        passwordFooter.resetPasswordField();
    }

    /**
     * Enabling and disabling both reset the mode to LOCAL. Listeners therefore get the event after
     * the service already holds the new flag and the LOCAL mode.
     */
    private void setRemoteControlEnabled(boolean enabled) {
        accessModeService.setRemoteControlFeatureEnabled(enabled);
        accessModeService.setAccessMode(AccessMode.LOCAL);
        eventManager.fireEvent(SetupRemoteControlListener.class, e -> e.remoteControlSetupChanged(enabled));
    }

    /**
     * At most one button is enabled, and none while locked. For example, with the feature enabled
     * and unlocked, disable is enabled and enable is not. Once locked, both are disabled.
     */
    private void toggleButtons() {
        boolean isEnabled = accessModeService.isRemoteControlFeatureEnabled();
        disableButton.setEnabled(isEnabled && !isLocked);
        enableButton.setEnabled(!isEnabled && !isLocked);
    }

    @Override
    public void enter(Object parameter) {
        // Without removeAll, every visit would stack another layout onto the BorderLayout regions.
        removeAll();
        initComponents();
        // The rebuilt buttons and the new, empty warning label need their state set again, so both
        // refreshes follow the rebuild.
        toggleButtons();
        toggleWarningText();
    }

    /**
     * Reassigns warningLabel, enableButton and disableButton, then adds the titled centre card and
     * the password footer card.
     */
    private void initComponents() {
        setLayout(new BorderLayout());
        setBackground(UIManager.getColor("CardPanel.background"));
        WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        URFontFactory fontFactory = viewContext.getFontFactory();

        JLabel descriptionLabel = widgetFactory.createLabel(HTML.html(textResource.remoteControlDescription()));
        descriptionLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Size.MEDIUM));

        // Created empty; toggleWarningText supplies the text.
        warningLabel = widgetFactory.createLabel("");
        warningLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Style.ITALIC, URFontFactory.Size.SMALL));
        warningLabel.setIcon(RemoteControlImageResource.formWarning());
        JPanel warningPanel = new JPanel(new BorderLayout());
        warningPanel.setBorder(new LineBorder(UIManager.getColor("CardPanel.background")));
        warningPanel.add(warningLabel, BorderLayout.CENTER);

        enableButton = widgetFactory.createButton(new RemoteControlEnableAction());
        enableButton.setPreferredSize(BUTTON_PREFERRED_SIZE);

        disableButton = widgetFactory.createButton(new RemoteControlDisableAction());
        disableButton.setPreferredSize(BUTTON_PREFERRED_SIZE);

        // Rows from top to bottom: the description spanning two rows and four columns, spacer
        // rows, the warning panel with the same span, more spacers, then a leading spacer followed
        // by the two buttons side by side, each two rows tall.
        JPanel center = createCard(
                textResource.remoteControlAction(),
                viewContext.createFormBuilder()
                        .component(descriptionLabel, FormBuilder.PanelConstraints.SPAN_2_ROWS, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                        .end(2)
                        .spacer()
                        .end()
                        .spacer()
                        .end()
                        .component(warningPanel, FormBuilder.PanelConstraints.SPAN_2_ROWS, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                        .end(2)
                        .spacer()
                        .end()
                        .spacer()
                        .end()
                        .spacer()
                        .component(enableButton, FormBuilder.PanelConstraints.SPAN_2_ROWS)
                        .component(disableButton, FormBuilder.PanelConstraints.SPAN_2_ROWS)
                        .end(3)
                        .end()
                        .getPanel()
        );

        add(center, BorderLayout.CENTER);

        // The footer panel comes from the same RequireAdminPasswordFooter on every rebuild and is
        // wrapped in a new untitled card each time.
        addPasswordFooter();
    }

    private void addPasswordFooter() {
        JPanel southPanel = passwordFooter.getFooterPanel();
        JPanel wrapper = createCard(null, southPanel);
        add(wrapper, BorderLayout.SOUTH);
        // With the toggle inactive, the footer card is still added, but its content is hidden.
        if (!FeatureToggle.isActive(SYSTEM_ADMIN_PASSWORD)) {
            southPanel.setVisible(false);
        }
    }


    /**
     * A null title gives a card without a CardBorder, which is how the footer wrapper is made.
     */
    private JPanel createCard(String title, JComponent component) {
        JPanel card = new JPanel(new BorderLayout());
        if (title != null) {
            card.setBorder(new CardBorder(title));
        }
        card.add(component, BorderLayout.CENTER);
        return card;
    }

    @Override
    public void doUnlock() {
        isLocked = false;
        // Unlocking recomputes the buttons from the feature flag instead of enabling both.
        toggleButtons();
    }

    @Override
    public void doLock() {
        isLocked = true;
        // Both buttons are disabled directly. Since isLocked is now true, toggleButtons would give
        // the same result.
        enableButton.setEnabled(false);
        disableButton.setEnabled(false);
    }

    /**
     * Inner class, so it can use the panel's textResource, setRemoteControlEnabled and
     * toggleButtons.
     */
    private class RemoteControlDisableAction extends AbstractActionDefinition {
        private RemoteControlDisableAction() {
            this.putValue("Function", ActionDefinition.Function.INLINE_ACTION);
            this.putValue("InternalName", DISABLE);
            this.putValue(NAME, textResource.remoteControlDisable());
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            setRemoteControlEnabled(false);
            // Flips which button is enabled. After disabling, enable becomes active and disable is
            // greyed out, unless the panel is locked.
            toggleButtons();
        }
    }

    private class RemoteControlEnableAction extends AbstractActionDefinition {
        private RemoteControlEnableAction() {
            this.putValue("Function", ActionDefinition.Function.INLINE_ACTION);
            this.putValue("InternalName", ENABLE);
            this.putValue(NAME, textResource.remoteControlEnable());
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            setRemoteControlEnabled(true);
            // Same order as disabling: store and announce the change first, then recompute the
            // buttons from the newly stored flag.
            toggleButtons();
        }
    }
}
