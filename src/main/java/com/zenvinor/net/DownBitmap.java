/*
 * Opens picture URLs through one shared instance; the caller gets the raw response stream and must
 * close it, as LoadImg does.
 */
package com.zenvinor.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DownBitmap {
	private static DownBitmap instance = new DownBitmap();

	public static DownBitmap getInstance(){
		return instance;
	}

	/**
	 * Opens the URL and returns the response body; an unreachable server or an error status throws.
	 */
	public InputStream getInputStream(String url) throws IOException{
		return new URL(url).openConnection().getInputStream();
	}
}
