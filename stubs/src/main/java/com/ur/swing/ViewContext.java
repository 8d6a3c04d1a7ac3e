// Stand-in for PolyScope (the host program): what a screen needs to build its view.
package com.ur.swing;

import com.google.inject.Injector;

import javax.inject.Inject;

public class ViewContext {

    private final Injector injector;
    private final URFontFactory fontFactory = new URFontFactory();

    @Inject
    public ViewContext(Injector injector) {
        this.injector = injector;
    }

    public <T> T getTextResource(Class<T> type) {
        return injector.getInstance(type);
    }

    public WidgetFactory createWidgetFactory() {
        return new WidgetFactory();
    }

    public URFontFactory getFontFactory() {
        return fontFactory;
    }

    public FormBuilder createFormBuilder() {
        return new FormBuilder();
    }
}
