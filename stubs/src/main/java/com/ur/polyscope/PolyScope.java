// Stand-in for PolyScope (the host program): starts the bundle as PolyScope does (an embedded Felix framework,
// Activator.start, one Guice injector, bind then load, then the controller's active safety checksum) and shows
// what it adds in a window: the header's control-mode button, the settings screens and the operational mode.
package com.ur.polyscope;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.polyscope.safety.remotecontrol.impl.internal.Activator;
import com.ur.polyscope.safety.remotecontrol.impl.ui.OperationalModeTooltip;
import com.ur.polyscope.safety.remotecontrol.impl.ui.RemoteControlProfileButtonManager;
import com.ur.polyscope.security.AccessControlStateListener;
import com.ur.polyscope.security.OperationalModeSource;
import com.ur.polyscope.security.PrivilegeRestriction;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.polyscope.security.UserAccessState;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelListener;
import com.ur.swing.extensible.Extension;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;
import com.ur.util.event.EventManager;
import com.ur.view.constants.dev.OperationalMode;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Singleton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class PolyScope {

    public static final String CALIBRATION_SLAVE = "CalibrationSlave";

    public final Injector injector;
    public final JButton profileButton = new JButton();
    public final JPopupMenu profileMenu = new JPopupMenu();
    private final AccessModeService accessModeService;
    private final UserAccessControl userAccessControl;
    private final JLabel privilegeLine = new JLabel();
    private final Map<String, Screen> screens = new LinkedHashMap<>();
    private final CardLayout cards = new CardLayout();
    private final JPanel screenArea = new JPanel(cards);
    private RemoteControlProfileButtonManager profileButtonManager;
    private Screen shown;

    private PolyScope(Injector injector) {
        this.injector = injector;
        accessModeService = injector.getInstance(AccessModeService.class);
        userAccessControl = injector.getInstance(UserAccessControl.class);
    }

    public static void main(String[] args) throws Exception {
        PolyScope polyScope = start();
        SwingUtilities.invokeLater(polyScope::openWindow);
    }

    /** Starts the bundle and reports the active safety checksum; hostBindings are added to the host's own. */
    public static PolyScope start(Module... hostBindings) throws Exception {
        PolyScope polyScope = load(hostBindings);
        polyScope.reportActiveSafetyChecksum();
        return polyScope;
    }

    /** Starts the bundle up to its load, before the controller reports its active safety checksum. */
    public static PolyScope load(Module... hostBindings) throws Exception {
        Felix felix = new Felix(Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString()));
        felix.start();
        BundleContext context = felix.getBundleContext();
        new Activator().start(context);
        List<ServicesBinder> servicesBinders = new ArrayList<>();
        for (ServiceReference<?> reference : context.getServiceReferences(ServicesBinder.class.getName(), null)) {
            servicesBinders.add((ServicesBinder) context.getService(reference));
        }
        List<Module> modules = new ArrayList<>(List.of(hostBindings));
        modules.add(binder -> {
            binder.bind(OperationalModeTooltip.class).to(Tooltip.class);
            Multibinder.newSetBinder(binder, CardPanelListener.class);
            Multibinder.newSetBinder(binder, PrivilegeRestriction.class);
        });
        modules.add(binder -> servicesBinders.forEach(servicesBinder -> servicesBinder.bind(new Binder(binder))));
        Injector injector = Guice.createInjector(modules);
        Builder builder = new Builder(injector);
        servicesBinders.forEach(servicesBinder -> servicesBinder.load(builder));
        return new PolyScope(injector);
    }

    public void reportActiveSafetyChecksum() {
        injector.getInstance(EventManager.class).fireEvent(ActiveSafetyChecksumListener.class,
                listener -> listener.activeSafetyChecksumChanged(new ActiveSafetyChecksumEvent()));
    }

    /** The header: the control-mode button with its menu, the tooltip beside it and the privilege line. */
    public JPanel header() {
        profileButtonManager = injector.getInstance(RemoteControlProfileButtonManager.class);
        profileButtonManager.populate(profileMenu);
        profileButtonManager.update(profileButton, accessModeService.getAccessMode());
        profileButton.addActionListener(e -> openProfileMenu());
        accessModeService.addListener(mode -> {
            profileButtonManager.update(profileButton, mode);
            refreshPrivilegeLine();
        });
        injector.getInstance(EventManager.class).addStrongListener(AccessControlStateListener.class,
                (oldState, currentState) -> refreshPrivilegeLine());
        refreshPrivilegeLine();
        JPanel header = new JPanel();
        header.add(profileButton);
        header.add((JComponent) injector.getInstance(OperationalModeTooltip.class));
        header.add(privilegeLine);
        return header;
    }

    public void openProfileMenu() {
        profileButtonManager.updateButtonsVisibility(accessModeService.getAccessMode());
        if (profileButton.isShowing()) {
            profileMenu.show(profileButton, 0, profileButton.getHeight());
        }
    }

    public boolean isPrivilegeRestricted() {
        UserAccessState state = userAccessControl.getCurrentState();
        return injector.getInstance(Key.get(new TypeLiteral<Set<PrivilegeRestriction>>() { })).stream()
                .anyMatch(restriction -> restriction.isRestrictedIn(state));
    }

    private void refreshPrivilegeLine() {
        privilegeLine.setText(isPrivilegeRestricted() ? "Privileges: restricted" : "Privileges: not restricted");
    }

    /** The settings: one entry for each screen a bundle added, and the host's own CalibrationSlave screen. */
    public JPanel settings() {
        JPanel entries = new JPanel(new GridLayout(0, 1));
        for (ActionPanelDefinition definition : injector.getInstance(SetupSite.class).getDefinitions()) {
            CardPanel panel = definition.getPanel();
            addScreen(entries, definition.getName(), panel, () -> panel.enter(null), panel::exit);
        }
        List<CardPanelListener> slaveListeners = injector.getInstance(Key.get(new TypeLiteral<Set<CardPanelListener>>() { }))
                .stream()
                .filter(listener -> listener.getClass().isAnnotationPresent(Extension.class)
                        && listener.getClass().getAnnotation(Extension.class).value().equals(CALIBRATION_SLAVE))
                .collect(Collectors.toList());
        addScreen(entries, CALIBRATION_SLAVE, new JLabel("Calibration slave: this robot follows the calibration master."),
                () -> slaveListeners.forEach(CardPanelListener::onEnter),
                () -> slaveListeners.forEach(CardPanelListener::onExit));
        JPanel settings = new JPanel(new BorderLayout());
        settings.add(entries, BorderLayout.WEST);
        settings.add(screenArea, BorderLayout.CENTER);
        return settings;
    }

    private void addScreen(JPanel entries, String name, JComponent view, Runnable enter, Runnable leave) {
        screens.put(name, new Screen(enter, leave));
        screenArea.add(view, name);
        JButton entry = new JButton(name);
        entry.addActionListener(e -> show(name));
        entries.add(entry);
    }

    /** Leaves the screen shown and enters the named one. */
    public void show(String name) {
        if (shown != null) {
            shown.leave.run();
        }
        shown = screens.get(name);
        shown.enter.run();
        cards.show(screenArea, name);
    }

    /** The operational mode that the safety system reports: its source and mode. */
    public JPanel operationalModeControls() {
        JComboBox<OperationalModeSource> source = new JComboBox<>(OperationalModeSource.values());
        JComboBox<OperationalMode> mode = new JComboBox<>(OperationalMode.values());
        source.setSelectedItem(userAccessControl.getCurrentOperationalModeSource());
        mode.setSelectedItem(userAccessControl.getCurrentOperationalMode());
        for (JComboBox<?> box : List.of(source, mode)) {
            box.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    userAccessControl.setCurrentState(new UserAccessState(
                            (OperationalModeSource) source.getSelectedItem(), (OperationalMode) mode.getSelectedItem()));
                }
            });
        }
        JPanel controls = new JPanel();
        controls.add(new JLabel("Operational mode source:"));
        controls.add(source);
        controls.add(new JLabel("Operational mode:"));
        controls.add(mode);
        return controls;
    }

    private void openWindow() {
        JFrame frame = new JFrame("PolyScope stand-in: Remote Control");
        frame.add(header(), BorderLayout.NORTH);
        frame.add(settings(), BorderLayout.CENTER);
        frame.add(operationalModeControls(), BorderLayout.SOUTH);
        show(screens.keySet().iterator().next());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1024, 768);
        frame.setVisible(true);
    }

    private record Screen(Runnable enter, Runnable leave) { }

    /** The header's tooltip beside the control-mode button. */
    @Singleton
    public static class Tooltip extends JLabel implements OperationalModeTooltip {
        @Override
        public void showTooltip(String text) {
            setText(text);
        }
    }
}
