// Stand-in for PolyScope (the host program): a listener's place in the EventManager.
package com.ur.util.event;

public interface Subscription {
    void dispose();
}
