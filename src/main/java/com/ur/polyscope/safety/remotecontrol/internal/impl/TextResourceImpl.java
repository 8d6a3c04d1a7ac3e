/*
 * Resolves the remote-control texts from the i18n/internal-remotecontrol_translation bundle for
 * one locale and also loads the root-locale bundle of the same name. The named getters and get
 * read only from the locale bundle. A missing key comes back wrapped in exclamation marks, so a
 * gap in a translation shows up as a marked key in the UI rather than as an exception. The root
 * bundle is used only by getDefaultLocale, which wraps it in a new instance whose two fields both
 * point at it.
 */
package com.ur.polyscope.safety.remotecontrol.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.safety.remotecontrol.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl implements TextResource {
	
	/**
	 * Base name passed to ResourceBundle.getBundle in both public constructors.
	 */
	private final String fileName = "i18n/internal-remotecontrol_translation";

	private ResourceBundle resource;
	private ResourceBundle defaultResource;



	@Inject
	public TextResourceImpl(LocaleProvider provider) {
		// Reads the locale from the injected provider once, so a later locale change in the
		// provider does not reach this instance.
		this(provider.getLocale());
	}
	
	public TextResourceImpl(Locale locale)  {
        // Each getBundle call throws MissingResourceException if no bundle of this name can be
        // found, so construction fails instead of producing an instance with no texts.
        this.defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        this.resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
	}
	
	/**
	 * Used only by getDefaultLocale. The same bundle serves as both the locale bundle and the
	 * default bundle, so the new instance reads root-locale texts.
	 */
	private TextResourceImpl(ResourceBundle defaultBundle) {
		this.defaultResource = defaultBundle;
		this.resource = defaultBundle;
	}

	@Override
	public String remoteControlEnable()	{ 
		try {
            return resource.getString("Remote_Control_enable");
        } catch (Exception e) {
            // ResourceBundle.getString throws MissingResourceException for an absent key. The
            // catch returns "!Remote_Control_enable!" instead, and every getter below follows the
            // same pattern with its own key.
            return "!Remote_Control_enable!";
        }
	}

	@Override
	public String remoteControlWithOperationalModesTooltip()	{ 
		try {
            return resource.getString("Remote_Control_With_Operational_Modes_tooltip");
        } catch (Exception e) {
            return "!Remote_Control_With_Operational_Modes_tooltip!";
        }
	}

	@Override
	public String remoteControlNotFromManual()	{ 
		try {
            return resource.getString("remoteControlNotFromManual");
        } catch (Exception e) {
            return "!remoteControlNotFromManual!";
        }
	}

	@Override
	public String remoteControlDisable()	{ 
		try {
            return resource.getString("Remote_Control_disable");
        } catch (Exception e) {
            return "!Remote_Control_disable!";
        }
	}

	@Override
	public String unableToEnableRemoteControlSafetyTitle()	{ 
		try {
            return resource.getString("unableToEnableRemoteControlSafetyTitle");
        } catch (Exception e) {
            return "!unableToEnableRemoteControlSafetyTitle!";
        }
	}

	@Override
	public String remoteControl()	{ 
		try {
            return resource.getString("REMOTE_CONTROL");
        } catch (Exception e) {
            return "!REMOTE_CONTROL!";
        }
	}

	@Override
	public String remoteControlWithoutOperationalModesWarning()	{ 
		try {
            return resource.getString("Remote_Control_Without_Operational_Modes_warning");
        } catch (Exception e) {
            return "!Remote_Control_Without_Operational_Modes_warning!";
        }
	}

	@Override
	public String localControl()	{ 
		try {
            return resource.getString("LOCAL_CONTROL");
        } catch (Exception e) {
            return "!LOCAL_CONTROL!";
        }
	}

	@Override
	public String remoteControlWithoutOperationalModesTooltip()	{ 
		try {
            return resource.getString("Remote_Control_Without_Operational_Modes_tooltip");
        } catch (Exception e) {
            return "!Remote_Control_Without_Operational_Modes_tooltip!";
        }
	}

	@Override
	public String remoteControlDescription()	{ 
		try {
            return resource.getString("Remote_Control_description");
        } catch (Exception e) {
            return "!Remote_Control_description!";
        }
	}

	@Override
	public String localControlAction()	{ 
		try {
            return resource.getString("localControlAction");
        } catch (Exception e) {
            return "!localControlAction!";
        }
	}

	@Override
	public String remoteControlAction()	{ 
		try {
            return resource.getString("remoteControlAction");
        } catch (Exception e) {
            return "!remoteControlAction!";
        }
	}

	@Override
	public String remoteControlWithOperationalModesWarning()	{ 
		try {
            return resource.getString("Remote_Control_With_Operational_Modes_warning");
        } catch (Exception e) {
            return "!Remote_Control_With_Operational_Modes_warning!";
        }
	}

	@Override
	public String unableToEnableRemoteControlSafetyExplanation()	{ 
		try {
            return resource.getString("unableToEnableRemoteControlSafetyExplanation");
        } catch (Exception e) {
            return "!unableToEnableRemoteControlSafetyExplanation!";
        }
	}

	@Override
	@Deprecated
	public String get( String key ) {
		try {
            return resource.getString(key);
        } catch (Exception e) {
            // A null key makes getString throw NullPointerException, which is caught here as well
            // and gives "!null!".
            return  "!" + key + "!";
        }
	}
	
	@Override
	public boolean contains( String key ) {
		// Unlike get, this catches nothing, so a null key throws NullPointerException.
		return resource.containsKey(key);
	}
	
	@Override
	public Iterable<String> getKeys() {
		// ResourceBundle.getKeys also yields keys from parent bundles, so root-locale keys appear
		// even when the locale file lacks them.
		return new IterableEnumerationWrapper<String>(resource.getKeys());
	}
	

	/**
	 * Builds a new instance on each call rather than reusing one.
	 */
	public TextResource getDefaultLocale() {
		return new TextResourceImpl(defaultResource);
	}

}
