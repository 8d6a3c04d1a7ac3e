// Stand-in for PolyScope (the host program): what a bundle registers to add its classes to the injector.
package com.ur.injection;

public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
