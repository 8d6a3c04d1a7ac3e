// Stand-in for PolyScope (the host program): shows an error in a Swing dialog.
package com.ur.swing.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

public class ErrorDialogCreator {

    public void showErrorDialog(ErrorMessage errorMessage, Component parent) {
        JOptionPane.showMessageDialog(parent, errorMessage.getMessage(), errorMessage.getTitle(), JOptionPane.ERROR_MESSAGE);
    }
}
