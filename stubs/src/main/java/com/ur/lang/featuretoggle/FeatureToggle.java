// Stand-in for PolyScope (the host program): a feature toggle is on when the Java system property of its name is "true".
package com.ur.lang.featuretoggle;

public final class FeatureToggle {

    private FeatureToggle() { }

    public static boolean isActive(String name) {
        return Boolean.getBoolean(name);
    }
}
