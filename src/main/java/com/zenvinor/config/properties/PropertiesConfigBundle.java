package com.zenvinor.config.properties;

import android.content.res.AssetManager;

import com.zenvinor.config.properties.impl.ParamConfig;
import com.zenvinor.config.properties.impl.SystemConfig;
import com.zenvinor.constant.UrlConstant;

public class PropertiesConfigBundle {
	private SystemConfig systemConfig;
	
	private ParamConfig paramConfig;
	
	public void init(AssetManager assetManager) throws Exception{
		systemConfig = new SystemConfig("system.properties");
		systemConfig.init(assetManager);
		paramConfig = new ParamConfig("http://"+systemConfig.getHostUrl()+UrlConstant.PARAM_URL);
		paramConfig.init(assetManager);
	}
	
	public SystemConfig getSystemConfig(){
		return systemConfig;
	}
	
	public ParamConfig getParamConfig(){
		return paramConfig;
	}
}
