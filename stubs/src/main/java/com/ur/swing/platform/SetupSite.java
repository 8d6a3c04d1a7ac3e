// Stand-in for PolyScope (the host program): the settings screens that bundles add.
package com.ur.swing.platform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class SetupSite {

    private final List<ActionPanelDefinition> definitions = new CopyOnWriteArrayList<>();

    public void addActionForPanel(ActionPanelDefinition definition) {
        definitions.add(definition);
    }

    public List<ActionPanelDefinition> getDefinitions() {
        return definitions;
    }
}
