/*
 * Checks what the Remote Control bundle adds once PolyScope.start or PolyScope.load has run it:
 * the settings screen, the translated texts and menu icons, and icon loading from disk. It also
 * covers how the access mode reacts to the CalibrationSlave screen and to operational-mode
 * changes, and the privilege restriction. Each test builds its own PolyScope with a fresh Guice
 * injector, so singletons such as AccessModeService start again in LOCAL for every test.
 */
package com.ur.polyscope.safety.remotecontrol.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.lang.resources.Key;
import com.ur.polyscope.PolyScope;
import com.ur.polyscope.safety.remotecontrol.impl.ui.SetupRemoteControlPanel;
import com.ur.polyscope.safety.remotecontrol.internal.RemoteControlImageResource;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.polyscope.safety.remotecontrol.internal.impl.TextResourceImpl;
import com.ur.polyscope.security.OperationalModeSource;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.polyscope.security.UserAccessState;
import com.ur.polyscope.security.accessmode.AccessMode;
import com.ur.polyscope.security.accessmode.AccessModeService;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;
import com.ur.view.constants.dev.OperationalMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.Icon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RemoteControlBundleTest {

    @Test
    void startOffersTheRemoteControlScreenInTheSettings() throws Exception {
        PolyScope polyScope = PolyScope.start();
        // get(0) relies on the bundle's screen being the first definition on the SetupSite.
        ActionPanelDefinition definition = polyScope.injector.getInstance(SetupSite.class).getDefinitions().get(0);

        assertEquals("Remote Control", definition.getName());
        assertTrue(definition.getPanel() instanceof SetupRemoteControlPanel);
    }

    @Test
    void textsComeFromTheTranslationsFileAndIconsLoad() throws Exception {
        TextResource texts = PolyScope.start().injector.getInstance(TextResource.class);
        Set<String> keys = new HashSet<>();
        texts.getKeys().forEach(keys::add);
        // Every @Key accessor on TextResource must name a key listed by getKeys and known to
        // contains, and must return the same text as get with that key.
        for (Method method : TextResource.class.getMethods()) {
            if (method.isAnnotationPresent(Key.class)) {
                String key = method.getAnnotation(Key.class).value();
                assertTrue(keys.contains(key) && texts.contains(key), key);
                assertEquals(texts.get(key), method.invoke(texts), key);
            }
        }
        // The set holds distinct keys, so 14 counts each translation key once.
        assertEquals(14, keys.size());
        // An unknown key gives the key wrapped in exclamation marks, "noSuchKey" becoming
        // "!noSuchKey!", instead of null or an exception.
        assertEquals("!noSuchKey!", texts.get("noSuchKey"));
        assertFalse(texts.contains("noSuchKey"));
        assertEquals("Local", ((TextResourceImpl) texts).getDefaultLocale().localControl());

        // The image accessors are static, hence invoke(null); each must load a non-empty icon
        // whose resource path ends in /images/menu/ plus its key.
        for (Method method : RemoteControlImageResource.class.getMethods()) {
            if (method.isAnnotationPresent(Key.class)) {
                Icon icon = (Icon) method.invoke(null);
                assertTrue(icon.getIconWidth() > 0, method.getName());
                assertTrue(RemoteControlImageResource.asResource(icon).getPath().endsWith("/images/menu/" + method.getAnnotation(Key.class).value()));
            }
        }
    }

    @Test
    void anImageMissingFromTheBundleIsReadAsAFileOrLeftEmpty(@TempDir File folder) throws Exception {
        // getIconImage sits on a private nested class, so it is reached by name and made
        // accessible; its arguments are a folder prefix and a file name.
        Method getIconImage = Class.forName(RemoteControlImageResource.class.getName() + "$ImageLoader")
                .getDeclaredMethod("getIconImage", String.class, String.class);
        getIconImage.setAccessible(true);
        // A 2 by 3 PNG written to the temp folder loads from disk with height 3; a name found
        // neither in the bundle nor on disk gives an empty icon with width -1.
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_ARGB), "png", new File(folder, "on_disk.png"));
        assertEquals(3, ((Icon) getIconImage.invoke(null, folder + "/", "on_disk.png")).getIconHeight());
        assertEquals(-1, ((Icon) getIconImage.invoke(null, "/images/menu/", "missing.png")).getIconWidth());
    }

    @Test
    void calibrationSlaveScreenRunsInRemoteControl() throws Exception {
        PolyScope polyScope = PolyScope.start();
        AccessModeService accessModeService = polyScope.injector.getInstance(AccessModeService.class);
        // settings() fills the screen map that show looks names up in, so it must run before any
        // show call.
        polyScope.settings();

        // Entering CalibrationSlave switches to REMOTE; showing another screen leaves it first and
        // brings the mode back to LOCAL.
        polyScope.show(PolyScope.CALIBRATION_SLAVE);
        assertEquals(AccessMode.REMOTE, accessModeService.getAccessMode());
        polyScope.show("Remote Control");
        assertEquals(AccessMode.LOCAL, accessModeService.getAccessMode());

        // When the mode was already REMOTE before entering CalibrationSlave, leaving it keeps
        // REMOTE.
        accessModeService.setAccessMode(AccessMode.REMOTE);
        polyScope.show(PolyScope.CALIBRATION_SLAVE);
        polyScope.show("Remote Control");
        assertEquals(AccessMode.REMOTE, accessModeService.getAccessMode());
    }

    @Test
    void operationalModeChangeForcesLocalControlAfterTheFirstChecksum() throws Exception {
        // load stops before the active safety checksum is reported, so the first state change
        // below happens before the checksum.
        PolyScope polyScope = PolyScope.load();
        AccessModeService accessModeService = polyScope.injector.getInstance(AccessModeService.class);
        UserAccessControl userAccessControl = polyScope.injector.getInstance(UserAccessControl.class);
        accessModeService.setAccessMode(AccessMode.REMOTE);

        // Before the checksum, a switch to SAFETY_IO/MANUAL leaves the mode REMOTE.
        userAccessControl.setCurrentState(new UserAccessState(OperationalModeSource.SAFETY_IO, OperationalMode.MANUAL));
        assertEquals(AccessMode.REMOTE, accessModeService.getAccessMode());

        // After the checksum, a change to NONE/MANUAL still keeps REMOTE, while
        // SAFETY_IO/AUTOMATIC forces LOCAL.
        polyScope.reportActiveSafetyChecksum();
        userAccessControl.setCurrentState(new UserAccessState(OperationalModeSource.NONE, OperationalMode.MANUAL));
        assertEquals(AccessMode.REMOTE, accessModeService.getAccessMode());
        userAccessControl.setCurrentState(new UserAccessState(OperationalModeSource.SAFETY_IO, OperationalMode.AUTOMATIC));
        assertEquals(AccessMode.LOCAL, accessModeService.getAccessMode());
    }

    @Test
    void privilegesAreRestrictedWhileInRemoteControl() throws Exception {
        PolyScope polyScope = PolyScope.start();
        // isPrivilegeRestricted asks every bound PrivilegeRestriction about the current state.
        // That state stays at NONE/AUTOMATIC here, so the answer flips only because the access
        // mode changed.
        assertFalse(polyScope.isPrivilegeRestricted());

        polyScope.injector.getInstance(AccessModeService.class).setAccessMode(AccessMode.REMOTE);
        assertTrue(polyScope.isPrivilegeRestricted());
    }
}
