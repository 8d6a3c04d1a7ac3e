/*
 * OSGi bundle activator. On start it registers a new ServiceBinderImpl under the ServicesBinder
 * interface name, with no service properties. stop does nothing; OSGi unregisters a bundle's
 * services itself when the bundle stops.
 */
package com.ur.polyscope.safety.remotecontrol.impl.internal;

import com.ur.injection.ServicesBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    @Override
    public void start(BundleContext bundleContext) throws Exception {
        ServiceBinderImpl serviceBinder = new ServiceBinderImpl();
        bundleContext.registerService(ServicesBinder.class.getName(), serviceBinder, null);

    }

    @Override
    public void stop(BundleContext bundleContext) throws Exception {

    }
}
