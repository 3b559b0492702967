/*
 * Shows templates in a full-screen portrait ViewPager and reports template views and action events
 * to a backend. A push intent carries one template: its first action's value is reported as an
 * event, a URL value is opened in a viewer, the registered result callback gets the action, and
 * the activity finishes. A normal intent carries a batch that is merged into templateContent by
 * image GUID, and the first template is reported as viewed. Page changes and new intents keep
 * displayedTemplate and the static selectedTemplatePosition in step with the pager. Each report
 * looks up a transaction id for the GUID in a map read from a shared LRU cache, which a local
 * broadcast also refreshes.
 */
package com.zennenix.sdk.activity;

import static com.zennenix.sdk.util.ZennenixConstant.ZennenixNotifyServerType.ZENNENIX_NOTIFY_TEMPLATE_EVENT;
import static com.zennenix.sdk.util.ZennenixConstant.ZennenixNotifyServerType.ZENNENIX_NOTIFY_TEMPLATE_VIEW;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import zennenix_classes.TemplatePagerAdapter;

import com.zennenix.sdk.R;
import com.zennenix.sdk.classes.ZennenixInstance;
import com.zennenix.sdk.comm.ZennenixServerNotifier;
import com.zennenix.sdk.comm.ZennenixServerNotifier.ContentMediaType;
import com.zennenix.sdk.models.ZennenixTemplateModel;
import com.zennenix.sdk.util.ZennenixConstant.ZennenixNotifyServerType;
import com.zennenix.sdk.util.ZennenixSimpleCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@SuppressLint("Registered")
public class ZennenixMainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

	private final String TAG = ZennenixMainActivity.class.getSimpleName();
	
	private ViewPager mViewPager;
	public ArrayList<ZennenixTemplateModel> templateContent;
	public ZennenixTemplateModel displayedTemplate;
	/**
	 * Static, so it is shared by every instance of this activity; notifyServer sends it as the
	 * "page" value of view reports.
	 */
	private static int selectedTemplatePosition;
	
	private FragmentStatePagerAdapter zennenixAdapter;
	/**
	 * Rebuilt from templateContent at the start of each templateAppender call and used there to
	 * skip templates whose GUID is already shown.
	 */
	private HashSet<String> guidList;
	/**
	 * Maps image GUID to transaction id; replaced as a whole from the cache, so it can be null
	 * when the cache has no entry.
	 */
	public HashMap<String,String> receivedGuidTidList;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; each broadcast with the matching
	 * action reloads the map from the cache.
	 */
	private BroadcastReceiver zennenixGuidTidListReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if(intent != null) {
				String intentAction = intent.getAction();
				if(intentAction.equals("com.zennenix.guid.tid.list.intent")) {
						
					receivedGuidTidList = retrieveGuidTidListFromCache();
				}
			}
		}
	};
	
	/**
	 * Stays null if reading the init params throws; it is sent as "accessToken" in every report.
	 */
	public String accessToken = null;
	
	@Override
	public void onBackPressed() {
		
		// On the first page, back clears the visible flag, lets the activity finish, then starts
		// the app's own launch intent with clear-task flags so it opens afresh; on any later page
		// it only steps back one page, e.g. from 2 to 1.
		if(mViewPager.getCurrentItem() == 0) {
			
			ZennenixInstance.sharedInstance().setDidTemplateVisible(false);
			
			super.onBackPressed();
			
			Intent i = getPackageManager()
                    .getLaunchIntentForPackage( getPackageName() );
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
		} else {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem()-1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		templateContent = new ArrayList<ZennenixTemplateModel>();
		guidList = new HashSet<String>();
		
		// The title feature must be requested before setContentView, or Android throws when the
		// content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.zennenix_main_activity);
		
		mViewPager = (ViewPager) findViewById(R.id.zennenixPager);
		FragmentManager fm = getSupportFragmentManager();
		zennenixAdapter = new TemplatePagerAdapter(this,fm);
		mViewPager.setAdapter(zennenixAdapter);
		mViewPager.setOnPageChangeListener(this);
		
		// Registered before any template is reported, so a map update sent while this screen is
		// open is seen by later reports.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				zennenixGuidTidListReceiver, new IntentFilter("com.zennenix.guid.tid.list.intent"));
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setAnimation();
		
		try {
			
			accessToken = ZennenixInstance.sharedInstance().getInitParams().getAccessToken();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		//handle intent data, contextual templates or normal templates
		Intent intent = getIntent();
		
		if(intent != null) {
			
			String action = intent.getAction();

			if(action.equals("com.zennenix.template.push")) {
				
				displayedTemplate = (ZennenixTemplateModel) intent.getSerializableExtra("com.zennenix.template.content.single");
				
				// Only the first action of a pushed template is used here and in the callback
				// below.
				if(displayedTemplate.hasAction()) {
				if(displayedTemplate.getActions().get(0).hasValue()) {
					String valueString = displayedTemplate.getActions().get(0).getValue();
					notifyServer(valueString, displayedTemplate.getImageGuid(), ZENNENIX_NOTIFY_TEMPLATE_EVENT);
					
					try {
					String valueTypeString = displayedTemplate.getActions().get(0).getValueType();
					String valueTypeCheck = "valuetype check:"+valueTypeString;
					
					// Only the value type "URL" opens a view intent; any exception from parsing or
					// starting it is swallowed so the callback and finish still run.
					if(valueTypeString != null && valueTypeString.equals("URL")) {
					Intent urlRedirect = new Intent(Intent.ACTION_VIEW, Uri.parse(valueString));
					urlRedirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(urlRedirect);
					}
					} catch(Exception e) {
						
					}
				}
				}
				
				// The callback gets the first action's type and value even when hasValue was
				// false.
				if(ZennenixInstance.sharedInstance().getTemplateResult() != null && displayedTemplate.hasAction()) {
					
					ZennenixInstance.sharedInstance().getTemplateResult().zennenixTemplateResultCallback(displayedTemplate.getActions().get(0).getValueType(), 
							displayedTemplate.getActions().get(0).getValue());
				}
				
				// The push path adds nothing to templateContent, so the view report below is
				// skipped for it.
				finish();
				
			} else if(action.equals("com.zennenix.template.normal")) {
				
				ArrayList<ZennenixTemplateModel> receivedTemplates = (ArrayList<ZennenixTemplateModel>) intent.getSerializableExtra("com.zennenix.template.content.batch");
				String templateReceiverLog = "TEMPLATE NORMAL received templates:"+receivedTemplates.size();
				templateAppender(receivedTemplates);
			}
			
			// The first template of a normal batch is reported as viewed at page 0.
			if(templateContent != null && templateContent.size() > 0) {
				displayedTemplate = templateContent.get(0);
				
				if(displayedTemplate != null) {
					selectedTemplatePosition = 0;
					notifyServer("", displayedTemplate.getImageGuid(), ZENNENIX_NOTIFY_TEMPLATE_VIEW);
				}
			}
			
			// Lets the pager pick up templates merged above.
			zennenixAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Pairs with the registration in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(zennenixGuidTidListReceiver);
		
		if(templateContent != null && templateContent.size() > 0) {
			templateContent.clear();
		}
		if(guidList != null && guidList.size() > 0) {
			guidList.clear();
		}
		// Only the field is dropped here; the map object is not cleared.
		if(receivedGuidTidList != null && receivedGuidTidList.size() > 0) {
			receivedGuidTidList = null;
		}
	}
	
	public void setAnimation() {
		overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}
	
	/**
	 * Builds a JSON object of strings and posts it as the form body "data=<json>". For a view of
	 * page 1 with guid g and cached id t, the object holds accessToken, page "1", guid g, type
	 * "view" and transactionId t, in HashMap order. The event type sends actionValue instead of
	 * page.
	 */
	protected void notifyServer(String val, String guid, ZennenixNotifyServerType type) {

		String tid = null;

		try {
		// The cache is read again on each call, so an id stored after the last broadcast is still
		// found.
		receivedGuidTidList = retrieveGuidTidListFromCache();
		if(receivedGuidTidList != null && receivedGuidTidList.size() > 0) {

			// Gives null when the GUID has no entry, and then transactionId is left out below.
			tid = receivedGuidTidList.get(guid);
			
		}
		} catch(Exception e) {
			String tmpLog = "found transaction id for guid:"+guid;
		}
		
		ZennenixServerNotifier bsn = new ZennenixServerNotifier();
		Map<String,String> varList = new HashMap<>();
		String data = "";
		
		try {
			varList.put("accessToken",accessToken);
			
			switch(type) {

			case ZENNENIX_NOTIFY_TEMPLATE_VIEW:
				varList.put("page", String.valueOf(selectedTemplatePosition));
				varList.put("guid", guid);
				varList.put("type", "view");

				break;

			case ZENNENIX_NOTIFY_TEMPLATE_EVENT:
				varList.put("actionValue", val);
				varList.put("guid", guid);
				varList.put("type", "event");

				break;
			// Any other type sends only the access token and, if found, the transaction id.
			default:
				break;
			}
			
			if(tid != null) {
				varList.put("transactionId", tid);
			}
			
			Gson gson = new GsonBuilder().create();
			data = gson.toJson(varList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
		// An IOException is only logged, so a failed report never reaches the caller.
		bsn.post("http://www.sdk-backend.example:8080/web/notifyClient.do", 
				"data="+data, null, ContentMediaType.URL_ENCODED);
		} catch(IOException e) {
			e.printStackTrace();
			String debugMsg = "notify IOException e:"+e.getCause();
		}
	}
	
	/**
	 * Runs when an intent reaches the already running instance; unlike onCreate, the push path
	 * here neither opens a URL nor finishes.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
		super.onNewIntent(intent);
		
		// Starts as an empty list, so the check below also passes after a push intent.
		ArrayList<ZennenixTemplateModel> receivedTemplates = new ArrayList<ZennenixTemplateModel>();
		
		if(intent != null) {
			String action = intent.getAction();
			
			if(action.equals("com.zennenix.template.push")) {
				
				displayedTemplate = (ZennenixTemplateModel) intent.getSerializableExtra("com.zennenix.template.content.single");
				
				if(displayedTemplate.hasAction()) {
				if(displayedTemplate.getActions().get(0).hasValue()) {
								
				notifyServer(displayedTemplate.getActions().get(0).getValue(), displayedTemplate.getImageGuid(), 
						ZENNENIX_NOTIFY_TEMPLATE_EVENT);
				}
				}
				
				if(ZennenixInstance.sharedInstance().getTemplateResult() != null && displayedTemplate.hasAction()) {
					
					ZennenixInstance.sharedInstance().getTemplateResult().zennenixTemplateResultCallback(displayedTemplate.getActions().get(0).getValueType(), 
							displayedTemplate.getActions().get(0).getValue());
				}
				
			} else if(action.equals("com.zennenix.template.normal")) {
				
				receivedTemplates = (ArrayList<ZennenixTemplateModel>) intent.getSerializableExtra("com.zennenix.template.content.batch");
				String templateReceiverLog = "onnewintent TEMPLATE NORMAL received templates:"+receivedTemplates.size();
				templateAppender(receivedTemplates);
			} 
			
			int currentItem = 0;
			
			if(mViewPager != null) {
				currentItem = mViewPager.getCurrentItem();
			}
			
			// Re-selects the template under the current page; e.g. with the pager on item 1 and
			// three templates, displayedTemplate becomes templateContent[1], replacing any pushed
			// template read above.
			if(receivedTemplates != null && templateContent.size() > currentItem) {
							
				String curPosLog = "current pos:"+currentItem+" size:"+templateContent.size();
				displayedTemplate = templateContent.get(currentItem);
			
				if(displayedTemplate != null) {
					selectedTemplatePosition = currentItem;
				}

				zennenixAdapter.notifyDataSetChanged();
			}
		}
	}

	//OnPageChangeListener Methods
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	/**
	 * Records the page before the range check; if pos is outside templateContent, the previous
	 * displayedTemplate is reported again under the new page number.
	 */
	@Override
	public void onPageSelected(int pos) {
		
		String selectedPosLog = "onPageSelected pos:"+pos;
		
		selectedTemplatePosition = pos;
		
		if(templateContent != null && pos >= 0 && pos < templateContent.size()) {
			displayedTemplate = templateContent.get(pos);
		}
	
		if(displayedTemplate != null) {
			notifyServer("", displayedTemplate.getImageGuid(), ZENNENIX_NOTIFY_TEMPLATE_VIEW);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	/**
	 * Hide flags are applied again each time the window regains focus, since showing the system
	 * bars clears them.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			} else {
				getWindow().getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
				
			}
		}
	}
	
	/**
	 * Appends received templates whose image GUID is not already in templateContent, keeping batch
	 * order and never replacing an entry; e.g. content with GUIDs a and b plus a batch of b and c
	 * appends only c.
	 */
	private void templateAppender(ArrayList<ZennenixTemplateModel> receivedTemplates) {
		
		if(templateContent != null && guidList != null) {
			
			String currentContentSize = "current template size:"+templateContent.size()+" received more:"+receivedTemplates.size();
			
			for(ZennenixTemplateModel t : templateContent) {
				guidList.add(t.getImageGuid());
			}
			
			for(ZennenixTemplateModel tmp : receivedTemplates) {
				if(!guidList.contains(tmp.getImageGuid())) {
					
					zennenixAdapter.notifyDataSetChanged();

					templateContent.add(tmp);

					// The ">>>" toast appears at the right edge once more than one template
					// exists.
					if(templateContent.size()>1) {	
						Toast toast = Toast.makeText(getApplicationContext(), ">>>", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
						// Relies on the default toast view being a LinearLayout whose first child
						// is its TextView.
						LinearLayout group = (LinearLayout) toast.getView();
						TextView messageTextView = (TextView) group.getChildAt(0);
						messageTextView.setTextSize(30);
						toast.show();
					}
					
					zennenixAdapter.notifyDataSetChanged();
					String templateAppenderLog = "Received new template! guid:"+tmp.getImageGuid();
				} else {
					String templateAppenderLog = "Template found in templateContent! guid:"+tmp.getImageGuid();
				}
			}
		}
	}
	
	/**
	 * The new empty map is replaced at once by the cached value, so the result is null when the
	 * cache has no entry for the key; callers check for that.
	 */
	private HashMap<String,String> retrieveGuidTidListFromCache() {
		
		if(receivedGuidTidList == null) {
			receivedGuidTidList = new HashMap<String,String>();
		}
		
		receivedGuidTidList = (HashMap<String,String>) ZennenixSimpleCache.getInstance().getLru().get("com.zennenix.guid.tid.list.content");
	
		return receivedGuidTidList;
	}
}
