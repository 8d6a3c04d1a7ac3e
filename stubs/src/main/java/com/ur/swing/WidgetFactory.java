// Stand-in for PolyScope (the host program): makes the pendant's widgets.
package com.ur.swing;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class WidgetFactory {

    public JLabel createLabel(String text) {
        return new JLabel(text);
    }

    public JButton createButton(Action action) {
        return new JButton(action);
    }

    public JMenuItem createMenuButton(Action action) {
        return new JMenuItem(action);
    }
}
