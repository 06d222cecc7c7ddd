package com.zenvinor.constant;

public class UrlConstant {
	 public static String CROSS_URL="/app/random.jsp?type=1";//随机笑话内容
	 public static String CROSS_IMG_URL="/app/randomimg.jsp";//随机漫画
	 public static String NICE_URL="/app/niceimg.jsp";//热门漫画
	 public static String DOWNLINE_URL="/app/random.jsp?type=2";//离线漫画
	 public static String PARAM_URL="/config/param.properties";//参数配置文件
}
