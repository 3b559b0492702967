/*
 * Holds the current event as static fields shared by every Clicks method, along with the service
 * URL, the shared connection and the in-memory retry cache. The setters in Clicks fill these
 * fields, Service sends them, and setCache serializes them into HttpCacheJson for later replay.
 */
package com.jalrefen.clicks;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class Config {
	public static URL url;
	/**
	 * Shared by Service and sendHttpCache; whichever of them opened a connection last leaves it
	 * here.
	 */
	public static HttpURLConnection conn;
	
    public static String service_url = "http://clicks.example/request";
    /**
     * The 'Z' is a literal, so the static block must switch the format to UTC for that suffix to
     * hold; static initializers run in textual order, so this happens before event_time is
     * formatted.
     */
    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static {
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Formatted once, when Config is loaded; only sendHttpCache reassigns it, and it restores the
     * value afterwards.
     */
    public static String event_time = String.valueOf(df.format(Calendar.getInstance().getTime()));
    public static String mobile = "mobile";
    public static String hur_pass_id = "";
    
    public static String event_name = "";
    public static String base_url = "";
    public static String action = "";
    
    public static String browser_language = "";
    public static String domain = "";
    public static String global_id = "";
    public static String label = "";
    public static String newsCategory = "";
    public static String pathname = "";
    public static String portal = "";
    public static String query_params = "";
    public static String referrer = "";
    public static String resolution = "";
    public static String session_id = "";
    public static String article_id = "";
    public static String category = "";
    
    public static String app_id = "";
    public static String screen_name = "";
    public static String version = "";
    	
	/**
	 * 0L means unset; Service will not send an event while short_id is 0.
	 */
	public static Long short_id = 0L;
	
	public static Boolean InternetConnection = true;
	
	/**
	 * Comma-separated object literals with no brackets; sendHttpCache wraps the text in [ ] to
	 * parse it.
	 */
	public static String HttpCacheJson = "";

	public static void setInternetConnection(Boolean InternetConnect) {
		InternetConnection = InternetConnect;
	}	
	
	/**
	 * Backslashes are doubled before quotes are escaped, because the reverse order would double
	 * the backslash just added: it's must become it\'s, not it\\'s.
	 */
	private static String escape(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Appends the current fields as one object with unquoted keys and single-quoted values, adding
	 * a comma first unless the cache is empty. Only label, pathname, query_params and referrer are
	 * escaped, and short_id must be non-null for toString.
	 */
	public static void setCache() {
		if (!HttpCacheJson.equals("")) {
			HttpCacheJson += ",";
		}
		
		HttpCacheJson += "{" + 
				"action: '" + action + "'," + 
				"base_url: '" + base_url + "'," + 
				"browser_language: '" + browser_language + "'," + 
				"domain: '" + domain + "'," + 
				"eventName: '" + event_name + "'," + 
				"event_time: '" + event_time + "'," +  
				"global_id: '" + global_id + "'," + 
				"hurpass_id: '" + hur_pass_id + "'," + 
				"label: '" + escape(label) + "'," + 
				"mobile: '" + mobile + "'," + 
				"newsCategory: '" + newsCategory + "'," + 
				"pathname: '" + escape(pathname) + "'," + 
				"portal: '" + portal + "'," + 
				"query_params: '" + escape(query_params) + "'," +  
				"referrer: '" + escape(referrer) + "'," + 
				"resolution: '" + resolution + "'," + 
				"session_id: '" + session_id + "'," + 
				"article_id: '" + article_id + "'," + 
				"category: '" + category + "'," +  
				"short_id: '" + short_id.toString() + "'," + 
				"AppID: '" + app_id + "'," + 
				"ScreenName: '" + screen_name + "'," + 
				"Version: '" + version + "'" + 
				"}";
	}
}
