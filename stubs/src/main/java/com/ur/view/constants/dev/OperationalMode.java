// Stand-in for PolyScope (the host program): the operational mode the safety system reports.
package com.ur.view.constants.dev;

public enum OperationalMode {
    MANUAL,
    AUTOMATIC
}
