/*
 * Records analytics events: callers fill the shared Config fields through the static setters, then
 * Service validates them, fills defaults and POSTs them as one JSON object to Config.service_url.
 * An event that cannot be posted, or that gets a status other than 200, is appended to
 * Config.HttpCacheJson and stored in the default SharedPreferences under "HttpCacheJson".
 * sendHttpCache replays that store one event per request and keeps only the events that fail
 * again; each Service call runs it first, and ConnectionChangeReceiver runs it too. The static ctx
 * is set only by the constructor, so a Clicks instance must exist before any method that uses ctx
 * runs. When logging is "YES", each posted event and its status are appended to log.
 */
package com.jalrefen.clicks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.NetworkOnMainThreadException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Clicks {
	/**
	 * Last event body built by Service; the logging step after the request reuses it, while
	 * sendHttpCache declares its own local instead.
	 */
	private static JSONObject jsonobj;
	/**
	 * Result reported to callers: the HTTP status of the last request, or 0 when Service got no
	 * response. Being static, it carries over between calls.
	 */
	private static int statusCode = 0;
	
	/**
	 * Comma-separated JSON object texts with no surrounding brackets, so sendHttpCache can parse
	 * it by wrapping it in [ and ].
	 */
	public static String log = "";
	/**
	 * Only the exact string "YES" turns logging on; any other value, including the default empty
	 * string, leaves log untouched.
	 */
	public static String logging = "";

	private static String http_cache;
	/**
	 * Both are refreshed from the default SharedPreferences at the start of Service and
	 * sendHttpCache, so every cache write goes to the same "HttpCacheJson" key.
	 */
	private static SharedPreferences settings;
	private static SharedPreferences.Editor editor;
	private static Context ctx;
	
	/**
	 * Keeps the application context rather than the caller's, so the static field does not hold on
	 * to an Activity; nothing else sets ctx.
	 */
	public Clicks(Context context) {
		ctx = context.getApplicationContext();
	}
	
	/**
	 * Each setter writes straight into Config, where the value stays for every later event until
	 * it is set again.
	 */
	public static void setHurPassID(String HurPassID) {
		Config.hur_pass_id = HurPassID;
	}
	
	public static void setEventName(String EventName) {
		Config.event_name = EventName;
	}
	
	public static void setBaseURL(String BaseURL) {
		Config.base_url = BaseURL;
	}
	
	public static void setAction(String Action) {
		Config.action = Action;
	}
	
	public static void setBrowserLanguage(String BrowserLanguage) {
		Config.browser_language = BrowserLanguage;
	}
	
	public static void setDomain(String Domain) {
		Config.domain = Domain;
	}
	
	public static void setGlobalID(String GlobalID) {
		Config.global_id = GlobalID;
	}
	
	public static void setLabel(String Label) {
		Config.label = Label;
	}
	
	public static void setNewsCategory(String NewsCategory) {
		Config.newsCategory = NewsCategory;
	}
	
	public static void setPathName(String PathName) {
		Config.pathname = PathName;
	}
	
	public static void setPortal(String Portal) {
		Config.portal = Portal;
	}
	
	public static void setQueryParams(String QueryParams) {
		Config.query_params = QueryParams;
	}
	
	public static void setReferrer(String Referrer) {
		Config.referrer = Referrer;
	}
	
	public static void setResolution(String Resolution) {
		Config.resolution = Resolution;
	}
	
	public static void setSessionID(String SessionID) {
		Config.session_id = SessionID;
	}
	
	public static void setArticleID(String ArticleID) {
		Config.article_id = ArticleID;
	}
	
	public static void setCategory(String Category) {
		Config.category = Category;
	}
	
	public static void setAppID(String AppID) {
		Config.app_id = AppID;
	}
	
	public static void setScreenName(String ScreenName) {
		Config.screen_name = ScreenName;
	}
	
	public static void setVersion(String Version) {
		Config.version = Version;
	}
	
	/**
	 * A null argument only shows a long toast (duration 1 is Toast.LENGTH_LONG) and leaves the
	 * previous short_id in place, so this setter never stores null.
	 */
	public static void setShortID(Long ShortID) {
		if (ShortID == null) {
			Toast.makeText(ctx, "Short ID Null Impassable!", 1).show(); 
		} else {
			Config.short_id = ShortID;
		}
	}
	
	/**
	 * Appends with a comma separator: starting from "", adding "a" gives "a", then adding "b"
	 * gives "a,b".
	 */
	public static void AddLog(String Add_Log) {
		if (!log.equals(""))
			log += "," + Add_Log;
		else
			log = Add_Log;
	}
	
	public static void SetLogging(String Logging) {
		logging = Logging;
	}
	
	/**
	 * Replays the stored cache first, then validates, completes and posts the current event, and
	 * returns its status code, which is 0 if nothing was sent or no response came. Any exception
	 * from the replay, unchecked ones included, is printed and ignored so that the current event
	 * still goes out.
	 */
	public static int Service() {
		try  {
			sendHttpCache();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		
		settings = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		editor = settings.edit();
		
		// Reset after the replay so that the returned value reflects only this event, not the last
		// cached one sent.
		statusCode = 0;
		
        // The screen size is read here because the resolution default below is built from it.
        DisplayMetrics display = ctx.getResources().getDisplayMetrics();

        int width = display.widthPixels;
        int height = display.heightPixels;
        
		// Each missing required field gets its own toast, so several can show at once; the event
		// is only sent when the combined check below also passes.
		if (TextUtils.isEmpty(Config.event_name))
			Toast.makeText(ctx, "Event Name Empty Impassable!", 1).show(); 
		
		if (TextUtils.isEmpty(Config.base_url))
			Toast.makeText(ctx, "Base URL Empty Impassable!", 1).show(); 
		
		if (TextUtils.isEmpty(Config.domain))
			Toast.makeText(ctx, "Domain Empty Impassable!", 1).show(); 
				
		if (TextUtils.isEmpty(Config.newsCategory))
			Toast.makeText(ctx, "News Category Empty Impassable!", 1).show(); 
		
		if (TextUtils.isEmpty(Config.pathname))
			Toast.makeText(ctx, "Path Name Empty Impassable!", 1).show(); 
		
		if (TextUtils.isEmpty(Config.portal))
			Toast.makeText(ctx, "Portal Empty Impassable!", 1).show(); 
		
		// short_id is a Long; comparing it to 0 unboxes it, and 0 is the unset value that Config
		// starts with.
		if (Config.short_id == 0)
			Toast.makeText(ctx, "Short ID 0L Impassable!", 1).show(); 
		
		// All six strings must be non-empty and short_id non-zero; otherwise nothing is posted or
		// cached and statusCode stays 0. Example: with only portal empty, one toast appears and
		// Service returns 0.
		if (!TextUtils.isEmpty(Config.event_name) && !TextUtils.isEmpty(Config.base_url) &&
			!TextUtils.isEmpty(Config.domain) && !TextUtils.isEmpty(Config.newsCategory) &&
			!TextUtils.isEmpty(Config.pathname) && !TextUtils.isEmpty(Config.portal) &&
			!Config.short_id.equals(0L)) {
			
			// Each missing value gets its default
			if (TextUtils.isEmpty(Config.browser_language)) {
				// Defaults go through the setters, so they stay in Config and are reused by later
				// events rather than applied once.
				setBrowserLanguage("en-US");
			}
			if (TextUtils.isEmpty(Config.global_id)) {
				setGlobalID("gb.635385166741173771-59ff38a3-4ae3-4631-a19a-4f5cada4bf15");
			}
			if (TextUtils.isEmpty(Config.session_id)) {
				setSessionID("307173786684870");
			}
			if (TextUtils.isEmpty(Config.resolution)) {
				// Built from the display size: a 1080 by 1920 pixel screen gives "1080x1920".
				setResolution(String.valueOf(width) + "x" + String.valueOf(height));
			}
			if (TextUtils.isEmpty(Config.app_id)) {
				setAppID("xxxxxx");
			}
			if (TextUtils.isEmpty(Config.screen_name)) {
				setScreenName("ScreenName");
			}
			if (TextUtils.isEmpty(Config.version)) {
				setVersion("1");
			}
			
	        try {
	            // These key names must match the ones sendHttpCache reads back with getString;
	            // Config.setCache writes the same keys into the cache.
	            jsonobj = new JSONObject();
	            jsonobj.put("action", Config.action); 
	            jsonobj.put("base_url", Config.base_url);
	            jsonobj.put("browser_language", Config.browser_language);
	            jsonobj.put("domain", Config.domain);
	            jsonobj.put("eventName", Config.event_name);
	            jsonobj.put("event_time", Config.event_time);
	            jsonobj.put("global_id", Config.global_id);
	            jsonobj.put("hurpass_id", Config.hur_pass_id);
	            jsonobj.put("label", Config.label);
	            jsonobj.put("mobile", Config.mobile);
	            jsonobj.put("newsCategory", Config.newsCategory);
	            jsonobj.put("pathname", Config.pathname);
	            jsonobj.put("portal", Config.portal);
	            jsonobj.put("query_params", Config.query_params);
	            jsonobj.put("referrer", Config.referrer);
	            jsonobj.put("resolution", Config.resolution);
	            jsonobj.put("session_id", Config.session_id);
	            jsonobj.put("article_id", Config.article_id);
	            jsonobj.put("category", Config.category);
	            jsonobj.put("short_id", Config.short_id);
	            jsonobj.put("AppID", Config.app_id);
	            jsonobj.put("ScreenName", Config.screen_name);
	            jsonobj.put("Version", Config.version);

	            // When offline, no connection is tried and the event goes straight to the cache.
	            if (isInternetOn()) {
					Config.url = new URL(Config.service_url);
					Config.conn = (HttpURLConnection) Config.url.openConnection();
					// Waits up to 15 seconds to connect and 10 seconds for each read; maxStale is
					// 60*60*24*28 = 2,419,200 seconds, which is 28 days.
					Config.conn.setReadTimeout(10000 /* milliseconds */);
					Config.conn.setConnectTimeout(15000 /* milliseconds */);
					Config.conn.setRequestMethod("POST");
					Config.conn.addRequestProperty("Content-Type", "application/json");
					int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    Config.conn.addRequestProperty("Cache-Control", "max-stale=" + maxStale);
                    Config.conn.setUseCaches(true);
					
					Config.conn.setAllowUserInteraction(false);
					Config.conn.setDoInput(true);
					Config.conn.setDoOutput(true);
					Config.conn.setUseCaches(true);
					
					Config.conn.connect();
					// The body is the event as UTF-8 JSON; getResponseCode below completes the
					// request and blocks until the server answers.
					Config.conn.getOutputStream().write(jsonobj.toString().getBytes("UTF-8"));
		            
		            statusCode = Config.conn.getResponseCode();		   
		            
		            // Any status other than 200, other 2xx codes included, counts as a failure,
		            // and the event is cached for the next replay.
		            if (statusCode != 200) {
		            	// setCache serializes the current Config fields, which still hold this
		            	// event, and commit writes the whole in-memory cache synchronously.
		            	Config.setCache();
		            	editor.putString("HttpCacheJson", Config.HttpCacheJson);
		            	editor.commit();
		            }
	            } else {
	            	Config.setCache();
	            	editor.putString("HttpCacheJson", Config.HttpCacheJson);
	            	editor.commit();
	            }
	            
	        } catch (JSONException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	        	e.printStackTrace();
	        	Config.setCache();
	        	editor.putString("HttpCacheJson", Config.HttpCacheJson);
	        	editor.commit();
	        } catch (NetworkOnMainThreadException e) {
	        	e.printStackTrace();
	        }
	        
			// Config.conn is shared static state, so this closes whichever connection was opened
			// last, which may be the replay's.
			if (Config.conn != null)
				Config.conn.disconnect();
			
			// Builds the log entry by cutting every "}" from the JSON text and then appending the
			// status: {"action":"x"} with status 200 becomes {"action":"x",statusCode=200}. A "}"
			// inside any value is cut as well.
			if (logging.equals("YES")) {
				String jsonobjString = jsonobj.toString().replace("}", "");
				jsonobjString = jsonobjString + ",statusCode=" + statusCode + "}";
				
				// Clearing log and passing the joined string to AddLog gives the same result as
				// appending, so the new entry ends up after the earlier ones.
				if (!log.equals("")) {
					jsonobjString = log + "," + jsonobjString;
					log = "";
				}
				
				AddLog(jsonobjString);
			}
			
		}
		
		return statusCode;
	}
	
	/**
	 * Replays the events stored under "HttpCacheJson", posting each one in its own request in
	 * stored order, and rewrites the store with the events that get a status other than 200.
	 * Returns the status of the last request, or whatever statusCode already held if the store is
	 * empty. Unlike Service, it does not check connectivity before posting.
	 */
	public static int sendHttpCache() {
		// When online, the in-memory cache is emptied so it is rebuilt from failures only; when
		// offline, it keeps its contents and any failures are appended after them.
		if (isInternetOn()) {
			Config.HttpCacheJson = "";
		}
		
		settings = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		editor = settings.edit();
		
		http_cache = settings.getString("HttpCacheJson","");
		
		if (!http_cache.equals("")) {
			// The stored text is a comma-separated list of objects, so {a:'1'},{a:'2'} becomes
			// [{a:'1'},{a:'2'}]; org.json accepts the unquoted keys and single-quoted values that
			// setCache writes.
			http_cache = "[" + http_cache + "]";
			
			try {
	            JSONArray jArray = new JSONArray(http_cache);
	            
	            for(int i=0; i < jArray.length(); i++) {
	                // getString throws JSONException for a missing key, which ends the whole loop
	                // through the catch below.
	                JSONObject json_data = jArray.getJSONObject(i);

	                JSONObject jsonobj = new JSONObject();
	    			jsonobj.put("action", json_data.getString("action")); 
	    			jsonobj.put("base_url", json_data.getString("base_url"));
	    		    jsonobj.put("browser_language", json_data.getString("browser_language"));
	    		    jsonobj.put("domain", json_data.getString("domain"));
	    		    jsonobj.put("eventName", json_data.getString("eventName"));
	    		    jsonobj.put("event_time", json_data.getString("event_time"));
	    		    jsonobj.put("global_id", json_data.getString("global_id"));
	    		    jsonobj.put("hurpass_id", json_data.getString("hurpass_id"));
	    		    jsonobj.put("label", json_data.getString("label"));
	    		    jsonobj.put("mobile", json_data.getString("mobile"));
	    		    jsonobj.put("newsCategory", json_data.getString("newsCategory"));
	    		    jsonobj.put("pathname", json_data.getString("pathname"));
	    		    jsonobj.put("portal", json_data.getString("portal"));
	    		    jsonobj.put("query_params", json_data.getString("query_params"));
	    		    jsonobj.put("referrer", json_data.getString("referrer"));
	    		    jsonobj.put("resolution", json_data.getString("resolution"));
	    		    jsonobj.put("session_id", json_data.getString("session_id"));
	    		    jsonobj.put("article_id", json_data.getString("article_id"));
	    		    jsonobj.put("category", json_data.getString("category"));
	    		    // short_id is read back as a string here, so the resent body carries it as a
	    		    // JSON string, while Service sends it as a number.
	    		    jsonobj.put("short_id", json_data.getString("short_id"));
	    		    jsonobj.put("AppID", json_data.getString("AppID"));
	    		    jsonobj.put("ScreenName", json_data.getString("ScreenName"));
	    		    jsonobj.put("Version", json_data.getString("Version"));
	    		    
                    Config.url = new URL(Config.service_url);
    				Config.conn = (HttpURLConnection) Config.url.openConnection();
    				Config.conn.setReadTimeout(10000 /* milliseconds */);
    				Config.conn.setConnectTimeout(15000 /* milliseconds */);
    				Config.conn.setRequestMethod("POST");
    				Config.conn.addRequestProperty("Content-Type", "application/json");
    				
    				int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    Config.conn.addRequestProperty("Cache-Control", "max-stale=" + maxStale);
                    Config.conn.setUseCaches(true);
    						
    				Config.conn.setAllowUserInteraction(false);
    				Config.conn.setDoInput(true);
    				Config.conn.setDoOutput(true);
    				Config.conn.setUseCaches(true);
    		            
    				Config.conn.connect();
    				// The stream is closed after writing; getResponseCode then waits for the
    				// reply.
    				OutputStream os = Config.conn.getOutputStream();
    				os.write(jsonobj.toString().getBytes("UTF-8"));
    				os.close();
    				
    				statusCode = Config.conn.getResponseCode();					
    					
                    // Disconnecting before the status check works because only the saved
                    // statusCode is used below.
                    Config.conn.disconnect();
                    if (statusCode != 200) {
	                	// the event being built is kept aside while the failed one goes back to the cache through Config
	                	String[] current = {Config.action, Config.base_url, Config.browser_language, Config.domain, Config.event_name,
	                			Config.event_time, Config.global_id, Config.hur_pass_id, Config.label, Config.mobile, Config.newsCategory,
	                			Config.pathname, Config.portal, Config.query_params, Config.referrer, Config.resolution, Config.session_id,
	                			Config.article_id, Config.category, Config.app_id, Config.screen_name, Config.version};
	                	// short_id is a Long, so it is kept apart from the string array.
	                	Long currentShortId = Config.short_id;
	                   	Config.action = json_data.getString("action"); 
	                	Config.base_url = json_data.getString("base_url");
	            	    Config.browser_language = json_data.getString("browser_language");
	            	    Config.domain = json_data.getString("domain");
	            	    Config.event_name = json_data.getString("eventName");
	            	    Config.event_time = json_data.getString("event_time");
	            	    Config.global_id = json_data.getString("global_id");
	            	    Config.hur_pass_id = json_data.getString("hurpass_id");
	            	    Config.label = json_data.getString("label");
	            	    Config.mobile = json_data.getString("mobile");
	            	    Config.newsCategory = json_data.getString("newsCategory");
	            	    Config.pathname = json_data.getString("pathname");
	            	    Config.portal = json_data.getString("portal");
	            	    Config.query_params = json_data.getString("query_params");
	            	    Config.referrer = json_data.getString("referrer");
	            	    Config.resolution = json_data.getString("resolution");
	            	    Config.session_id = json_data.getString("session_id");
	            	    Config.article_id = json_data.getString("article_id");
	            	    Config.category = json_data.getString("category");
	            	    // Long.valueOf throws NumberFormatException on a non-numeric value; none
	            	    // of the catches here handles it, so it leaves the method, and Service's
	            	    // catch-all absorbs it there.
	            	    Config.short_id = Long.valueOf(json_data.getString("short_id"));
	            	    Config.app_id = json_data.getString("AppID");
	            	    Config.screen_name = json_data.getString("ScreenName");
	            	    Config.version = json_data.getString("Version");
	            	    	                		                		
	            		// setCache reads only Config fields, which is why the cached event was
	            		// loaded into them first; each failure is committed at once.
	            		Config.setCache();
	                	editor.putString("HttpCacheJson", Config.HttpCacheJson);
	                	
	                	editor.commit();
	                	// Restores the event that was in Config before, so a Service call that
	                	// runs this replay first still posts its own event afterwards.
	                	Config.action = current[0]; Config.base_url = current[1]; Config.browser_language = current[2]; Config.domain = current[3];
	                	Config.event_name = current[4]; Config.event_time = current[5]; Config.global_id = current[6]; Config.hur_pass_id = current[7];
	                	Config.label = current[8]; Config.mobile = current[9]; Config.newsCategory = current[10]; Config.pathname = current[11];
	                	Config.portal = current[12]; Config.query_params = current[13]; Config.referrer = current[14]; Config.resolution = current[15];
	                	Config.session_id = current[16]; Config.article_id = current[17]; Config.category = current[18]; Config.app_id = current[19];
	                	Config.screen_name = current[20]; Config.version = current[21]; Config.short_id = currentShortId;
	               	}
                    
                    // Rebuilds log by parsing every entry and adding it back; entries whose
                    // event_time matches the resent event get ",statusCode=N" appended, the same
                    // way Service does it.
                    if (logging.equals("YES")) {
                    	String _log = "[" + log + "]";
                    	
            			log = "";
            			
        	            // An empty log gives "[]", which parses to an empty array and leaves log
        	            // empty.
        	            JSONArray _log_array = new JSONArray(_log);
        	            
        	            for(int j=0; j < _log_array.length(); j++) {
        	                JSONObject _json_data = _log_array.getJSONObject(j);

        	                // Entries are matched by event_time alone, so every entry with the
        	                // same time gets this status.
        	                if (_json_data.getString("event_time").equals(json_data.getString("event_time"))) {
        	                	String jsonobjString = _json_data.toString().replace("}", "");
        	                	jsonobjString = jsonobjString + ",statusCode=" + statusCode + "}";
        	                	
        	                	if (!log.equals("")) {
        	                		jsonobjString = log + "," + jsonobjString;
        	                		log = "";
        	                	}
        	                	
        	                	AddLog(jsonobjString);
        	                } else {
        	                	String jsonobjString = _json_data.toString();
        	                	if (!log.equals("")) {
        	                		jsonobjString = log + "," + jsonobjString;
        	                		log = "";
        	                	}
        	                	
        	                	AddLog(jsonobjString);
        	                }
        	            }
        	        }
	            }
	            
	            // Overwrites the stored cache with the rebuilt one: with three stored events where
	            // only the second gets 500, only the second remains.
	            editor.putString("HttpCacheJson", Config.HttpCacheJson);
	            editor.commit();
	            
	        } catch (JSONException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	        	e.printStackTrace();
	        } catch (NetworkOnMainThreadException e) {
	        	e.printStackTrace();
	        }
	        
			if (Config.conn != null)
				Config.conn.disconnect();
		}		
		
		return statusCode;
	}
	
	/**
	 * Treats any nonzero value from NetworkUtil.getConnectivityStatus as connected.
	 */
	public static boolean isInternetOn() {
		boolean result = NetworkUtil.getConnectivityStatus(ctx) != 0;

        return result;
	}
}
