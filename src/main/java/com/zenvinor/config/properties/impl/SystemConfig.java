/*
 * Holds settings read synchronously from a bundled asset. The page-number getters parse their keys
 * as integers and throw NumberFormatException when a key is missing or not numeric. The error hook
 * is empty because this config never loads over HTTP.
 */
package com.zenvinor.config.properties.impl;

import com.zenvinor.config.properties.PropertiesConfig;

public class SystemConfig extends PropertiesConfig{

	public SystemConfig(String filePath) {
		super(filePath,false);
	}

	public String getHostUrl(){
		return getConfig("host_url");
	}
	
	public int getOnlinePageNum(){
		return Integer.valueOf(getConfig("online_page_num"));
	}
	
	public int getDownlinePageNum(){
		return Integer.valueOf(getConfig("downline_page_num"));
	}
	
	public int getNicePageNum(){
		return Integer.valueOf(getConfig("nice_page_num"));
	}

	@Override
	public void onHttpLoadError() {
	}
}
