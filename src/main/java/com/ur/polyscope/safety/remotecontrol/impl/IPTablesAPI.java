/*
 * Declares one operation that turns filtering on or off.
 */
package com.ur.polyscope.safety.remotecontrol.impl;

public interface IPTablesAPI {

    void setFiltering(boolean enabled);
}
