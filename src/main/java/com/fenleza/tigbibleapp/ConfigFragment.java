/*
 * Settings screen whose preference entries all come from the preferences_scenario1 XML resource,
 * loaded when the fragment is created.
 */
package com.fenleza.tigbibleapp;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class ConfigFragment extends PreferenceFragment{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preferences_scenario1);
		
	}

}
