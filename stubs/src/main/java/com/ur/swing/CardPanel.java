// Stand-in for PolyScope (the host program): a screen; the host calls enter with a parameter when showing it,
// and exit when leaving it, which hands the parameter back.
package com.ur.swing;

import javax.swing.JPanel;

public abstract class CardPanel extends JPanel {

    private Object parameter;

    public void enter(Object parameter) {
        this.parameter = parameter;
    }

    public Object exit() {
        Object handedBack = parameter;
        parameter = null;
        return handedBack;
    }
}
