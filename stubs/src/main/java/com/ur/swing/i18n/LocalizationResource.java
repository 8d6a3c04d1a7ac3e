// Stand-in for PolyScope (the host program): marks a bundle's text resource.
package com.ur.swing.i18n;

public interface LocalizationResource {
}
