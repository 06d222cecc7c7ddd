/*
 * Process-wide singleton that holds the app's configuration bundle. Call init with the asset
 * manager before getPropertiesConfig, which returns null until then; each init builds a fresh
 * bundle.
 */
package com.zenvinor;

import android.content.res.AssetManager;

import com.zenvinor.config.properties.PropertiesConfigBundle;

public class AppContext {
	private static AppContext instance = new AppContext();
	
	private PropertiesConfigBundle propertiesConfigBundle;
	
	public static AppContext getinstance(){
		return instance;
	}

	public void init(AssetManager assetManager) throws Exception{
		propertiesConfigBundle = new PropertiesConfigBundle();
		propertiesConfigBundle.init(assetManager);
	}
	
	public PropertiesConfigBundle getPropertiesConfig(){
		return propertiesConfigBundle;
	}
}
