/*
 * Holds downloaded parameters. isAdOpen is true only when ad_open is exactly "1", and a failed
 * download sets ad_open to "1".
 */
package com.zenvinor.config.properties.impl;

import com.zenvinor.config.properties.PropertiesConfig;

public class ParamConfig  extends PropertiesConfig{

	public ParamConfig(String filePath) {
		super(filePath,true);
	}

	public String getAdOpen(){
		return getConfig("ad_open");
	}
	
	public boolean isAdOpen(){
		return getAdOpen()==null?false:getAdOpen().equals("1");
	}

	@Override
	public void onHttpLoadError() {
		prop.setProperty("ad_open", "1");
	}
	
}
