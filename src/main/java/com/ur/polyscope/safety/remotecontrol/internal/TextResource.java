/*
 * Declares the remote-control UI strings, one method per text, each tied by @Key to a key in the
 * translation bundle. get, contains and getKeys give access by raw key string, and
 * TextResourceImpl supplies the lookups.
 */
package com.ur.polyscope.safety.remotecontrol.internal;

import com.ur.lang.resources.Key;
import com.ur.swing.i18n.LocalizationResource;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface TextResource extends LocalizationResource {
	
	@Key( "Remote_Control_enable" )
	String remoteControlEnable();

	@Key( "Remote_Control_With_Operational_Modes_tooltip" )
	String remoteControlWithOperationalModesTooltip();

	@Key( "remoteControlNotFromManual" )
	String remoteControlNotFromManual();

	@Key( "Remote_Control_disable" )
	String remoteControlDisable();

	@Key( "unableToEnableRemoteControlSafetyTitle" )
	String unableToEnableRemoteControlSafetyTitle();

	@Key( "REMOTE_CONTROL" )
	String remoteControl();

	@Key( "Remote_Control_Without_Operational_Modes_warning" )
	String remoteControlWithoutOperationalModesWarning();

	@Key( "LOCAL_CONTROL" )
	String localControl();

	@Key( "Remote_Control_Without_Operational_Modes_tooltip" )
	String remoteControlWithoutOperationalModesTooltip();

	@Key( "Remote_Control_description" )
	String remoteControlDescription();

	@Key( "localControlAction" )
	String localControlAction();
	
	@Key( "remoteControlAction" )
	String remoteControlAction();

	@Key( "Remote_Control_With_Operational_Modes_warning" )
	String remoteControlWithOperationalModesWarning();

	@Key( "unableToEnableRemoteControlSafetyExplanation" )
	String unableToEnableRemoteControlSafetyExplanation();
	
	/**
	 * Looks up any key by string, for texts that have no named method above.
	 */
	String get(String key);
	
	boolean contains(String key);
	
	/**
	 * Lists the keys available from the implementation's bundle.
	 */
	Iterable<String> getKeys();

}
