// Stand-in for PolyScope (the host program): reads .properties bundles as UTF-8, which Java 9+ already does.
package com.ur.lang.resources;

import java.util.ResourceBundle;

public class UTF8Control extends ResourceBundle.Control {
}
