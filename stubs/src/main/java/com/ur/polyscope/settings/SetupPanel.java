// Stand-in for PolyScope (the host program): the settings screens a bundle can add to.
package com.ur.polyscope.settings;

public enum SetupPanel {
    ENABLE_REMOTE_CONTROL
}
