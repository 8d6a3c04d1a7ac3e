// Stand-in for PolyScope (the host program): a Swing action that is an ActionDefinition.
package com.ur.swing;

import javax.swing.AbstractAction;

public abstract class AbstractActionDefinition extends AbstractAction implements ActionDefinition {
}
