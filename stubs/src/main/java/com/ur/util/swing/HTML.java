// Stand-in for PolyScope (the host program): wraps a text in <html> so that Swing renders and wraps it.
package com.ur.util.swing;

public final class HTML {

    private HTML() { }

    public static String html(String text) {
        return "<html>" + text + "</html>";
    }
}
