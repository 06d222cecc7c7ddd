/*
 * Loads a Properties set either synchronously from an app asset or on a new background thread from
 * a URL, as chosen by the constructor flag, and serves lookups from it through getConfig.
 * Subclasses supply onHttpLoadError, which runs on that thread after a failed download and can
 * seed default values into prop.
 */
package com.zenvinor.config.properties;

import android.content.res.AssetManager;

import com.zenvinor.net.DownBitmap;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class PropertiesConfig implements Runnable{
	private static final Logger logger = LoggerFactory.getLogger();
	
	private String filePath;
    protected Properties prop = new Properties();
    
    private boolean fromHttp;
    
    public PropertiesConfig(String filePath,boolean fromHttp){
    	this.filePath = filePath;
    	this.fromHttp = fromHttp;
    }
    
    public void init(AssetManager assetManager) throws Exception{
    	if(fromHttp){
    		asynLoadFromHttp();
    	}else{
    		load(assetManager);
    	}
    }
    
    /**
     * Reads into a separate Properties and swaps it in only after loading succeeds. A failed read
     * therefore leaves prop unchanged, and the exception reaches the caller of init.
     */
    public void load(AssetManager assetManager) throws Exception{
        InputStream in = null;
        
        try {
        	Properties fileProp = new Properties();
        	in  = assetManager.open(filePath);
            fileProp.load(in);  
            prop = fileProp;
        }finally{
        	if(in!=null){
        		try {
					in.close();
				} catch (IOException ex) {
					logger.error("close FileInputStream exception", ex);
				}
        	}
        }  
    }
    
	private void asynLoadFromHttp(){
		new Thread(this).start();
	}
	
	public abstract void onHttpLoadError();
	
    @Override
	public void run() {
		loadFromHttp();
	}
    
    private void loadFromHttp(){
    	InputStream in = null;
        try {
        	// prop is replaced with an empty set before the download starts. Until the download
        	// completes, or if it fails, getConfig sees only what onHttpLoadError adds.
        	prop = new Properties();
        	in  = DownBitmap.getInstance().getInputStream(filePath);
            prop.load(in);  
        }catch (Exception e) {
        	onHttpLoadError();
        	logger.error("", e);
        }finally{
        	if(in!=null){
        		try {
					in.close();
				} catch (IOException ex) {
					logger.error("close FileInputStream exception", ex);
				}
        	}
        }  
    }
    
    public String getConfig(String key){
    	return prop.getProperty(key);
    }
}
