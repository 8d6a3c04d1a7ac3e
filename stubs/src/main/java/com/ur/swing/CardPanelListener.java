// Stand-in for PolyScope (the host program): an extension told when the host enters and leaves a screen.
package com.ur.swing;

public interface CardPanelListener {

    void onEnter();

    void onExit();
}
