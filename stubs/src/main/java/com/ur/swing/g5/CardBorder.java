// Stand-in for PolyScope (the host program): the titled border of a card.
package com.ur.swing.g5;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

public class CardBorder extends TitledBorder {

    public CardBorder(String title) {
        super(BorderFactory.createEtchedBorder(), title);
    }
}
