/*
 * Hooks this bundle into the injection framework in two phases. bind maps TextResource to its
 * implementation and adds EnableRCOnSlaveMode and ControlModePrivilegeRestriction to their
 * extension points. load then asks the builder for instances: it adds the remote control setup
 * action to the setup site and creates the access control listener.
 */
package com.ur.polyscope.safety.remotecontrol.impl.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.safety.remotecontrol.impl.ControlModeAccessControlListener;
import com.ur.polyscope.safety.remotecontrol.impl.ControlModePrivilegeRestriction;
import com.ur.polyscope.safety.remotecontrol.impl.EnableRCOnSlaveMode;
import com.ur.polyscope.safety.remotecontrol.impl.RemoteControlFeatureCardPanelProvider;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.polyscope.safety.remotecontrol.internal.impl.TextResourceImpl;
import com.ur.polyscope.security.PrivilegeRestriction;
import com.ur.swing.CardPanelListener;
import com.ur.swing.platform.SetupSite;

public class ServiceBinderImpl implements ServicesBinder {
    public void bind(Binder binder) {
        binder.bindClass(TextResource.class, TextResourceImpl.class);
        // Contributed as a CardPanelListener, so EnableRCOnSlaveMode receives onEnter and onExit
        // for the card named in its Extension annotation.
        binder.bindToExtensionPoint(CardPanelListener.class, EnableRCOnSlaveMode.class);
        binder.bindToExtensionPoint(PrivilegeRestriction.class, ControlModePrivilegeRestriction.class);
    }

    public void load(Builder builder) {
        SetupSite site = builder.get(SetupSite.class);
        site.addActionForPanel(builder.get(RemoteControlFeatureCardPanelProvider.class));
        // The returned instance is discarded on purpose. Requesting it runs the constructor, which
        // subscribes to checksum events, and the @Singleton annotation keeps that one instance.
        builder.get(ControlModeAccessControlListener.class);
    }
}
