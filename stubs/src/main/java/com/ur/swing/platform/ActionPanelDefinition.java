// Stand-in for PolyScope (the host program): a settings screen offered by a bundle, under a name.
// The stand-in keeps one list of settings screens, so the SetupPanel a screen belongs to is not kept.
package com.ur.swing.platform;

import com.ur.polyscope.settings.SetupPanel;
import com.ur.swing.CardPanel;

public class ActionPanelDefinition {

    private final String name;
    private final CardPanel panel;

    public ActionPanelDefinition(String name, SetupPanel setupPanel, CardPanel panel) {
        this.name = name;
        this.panel = panel;
    }

    public String getName() {
        return name;
    }

    public CardPanel getPanel() {
        return panel;
    }
}
