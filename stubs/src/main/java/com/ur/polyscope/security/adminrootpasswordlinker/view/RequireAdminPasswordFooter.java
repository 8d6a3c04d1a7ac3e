// Stand-in for PolyScope (the host program): a footer with a password field; the admin password (system
// property polyscope.adminPassword) entered there unlocks the AdminLock, resetting the field locks it again.
package com.ur.polyscope.security.adminrootpasswordlinker.view;

import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

@Singleton
public class RequireAdminPasswordFooter {

    private final AdminLock adminLock;
    private final JPasswordField passwordField = new JPasswordField(12);
    private final JPanel footerPanel = new JPanel();

    @Inject
    public RequireAdminPasswordFooter(AdminLock adminLock) {
        this.adminLock = adminLock;
        footerPanel.add(new JLabel("Admin password"));
        footerPanel.add(passwordField);
        passwordField.addActionListener(e -> checkPassword());
    }

    private void checkPassword() {
        String adminPassword = System.getProperty("polyscope.adminPassword");
        if (adminPassword != null && Arrays.equals(adminPassword.toCharArray(), passwordField.getPassword())) {
            adminLock.setLocked(false);
        }
    }

    public JPanel getFooterPanel() {
        return footerPanel;
    }

    public void resetPasswordField() {
        passwordField.setText("");
        adminLock.setLocked(true);
    }
}
