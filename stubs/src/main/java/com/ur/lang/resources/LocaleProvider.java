// Stand-in for PolyScope (the host program): the pendant's language, from the system property
// polyscope.locale (a language tag such as "de"), else the JVM's default locale.
package com.ur.lang.resources;

import java.util.Locale;

public class LocaleProvider {

    public Locale getLocale() {
        String tag = System.getProperty("polyscope.locale");
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }
}
