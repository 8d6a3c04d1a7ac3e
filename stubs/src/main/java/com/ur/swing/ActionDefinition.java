// Stand-in for PolyScope (the host program): an action that says where it is shown through its "Function" value.
package com.ur.swing;

import javax.swing.Action;

public interface ActionDefinition extends Action {

    enum Function {
        INLINE_ACTION,
        POPUP_MENU_ITEM
    }
}
