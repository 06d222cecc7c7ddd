/*
 * Formats a millisecond time with the caller's SimpleDateFormat, so its pattern and time zone
 * decide the text.
 */
package com.zenvinor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	/**
	 * Formats a time in milliseconds with the given format.
	 */
	public static String getFormatTimeStr(long time, SimpleDateFormat format){
		return format.format(new Date(time));
	}
}
