/*
 * Shows a tooltip with the given text; RemoteControlProfileButtonManager passes it HTML-wrapped
 * messages.
 */
package com.ur.polyscope.safety.remotecontrol.impl.ui;

public interface OperationalModeTooltip {
    void showTooltip(String clickHere);
}
