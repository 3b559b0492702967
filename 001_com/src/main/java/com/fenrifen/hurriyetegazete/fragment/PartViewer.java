/*
 * Shows one part of a newspaper issue as a swipeable pager of page fragments plus a scrollable
 * strip of thumbnails that highlights and follows the current page. Creating the view builds the
 * thumbnails, loading each from the file cache or downloading it, and tracks their progress in a
 * dialog; the pager and the thumbnails drive each other through a shared current-thumbnail field.
 * When a page has no name, a prompt appears that leads to a link or to the subscription popup.
 * setPart must be called before the view is created, because onCreateView and the adapter read the
 * part straight away.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.fenrifen.hurriyetegazete.BaseActivity;
import com.fenrifen.hurriyetegazete.BaseActivity.onDialog;
import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.fenrifen.hurriyetegazete.IssueCache;
import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.SplashScreen;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.models.IssuePart;
import com.fenrifen.hurriyetegazete.models.Page;
import com.fenrifen.hurriyetegazete.models.RichMediaPage;
import com.fenrifen.hurriyetegazete.task.AsyncListenerTemplate;
import com.fenrifen.hurriyetegazete.task.GetImage;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.CustomVideoView;
import com.fenrifen.hurriyetegazete.views.ImageMapView;
import com.fenrifen.hurriyetegazete.views.SubscriptionPopupWindow;
import com.fenrifen.hurriyetegazete.views.SubscriptionPopupWindow.ViewType;

import java.util.Date;

public class PartViewer extends BaseFragment {

    /**
     * Static, so it is shared by every viewer instance; makeFullScreen sets it, and onResume and
     * onConfigurationChanged read it to decide whether the thumbnail strip and action bar are
     * shown.
     */
    public static boolean isFullScreen = true;

    public static final String FRAGMENT_ID = "PART";

    private static final String TAG = PartViewer.class.getSimpleName();

    private ThumbnailClickListener thumbnailClickListener = new ThumbnailClickListener();
    private IssuePart part;
    private ViewPager partReader;
    private LinearLayout thumbView;
    private ViewGroup slidingContent;
    /**
     * Page index to open after the adapter is attached; set by setPart(part, pageNo), and 0 means
     * no jump.
     */
    private int jumpPage = 0;
    /**
     * Counts thumbnails already loaded, for the "(n/total)" text in the progress dialog.
     */
    private int currentPageNumber;
    private ProgressDialog progress;

    private int partNumber;
    private View layout;
    private DialogFragment alertDialogFragment;
    private CharSequence[] alertDialogItems;
    private LayoutInflater layoutInflater;
    /**
     * Pager index saved in onPause and restored in onResume; also chooses which thumbnail is
     * highlighted first.
     */
    private int currentPage;
    /**
     * Scroll offset of the thumbnail strip, kept across pause/resume and layout recreation; it is
     * the X or Y offset depending on which scroller the layout holds.
     */
    private int scrollTo;

    public PartViewer(int position, String title) {
        super(position, title);
    }

    /**
     * The fragment framework recreates fragments through a public no-argument constructor, so this
     * one passes placeholder position -1 and an empty title.
     */
    public PartViewer() {
        this(-1, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Issue issue = getIssue();
        // Falls back to part number 0 when no issue can be resolved; the number goes into the
        // analytics labels and the EasyTracker screen name.
        this.partNumber = issue != null ? issue.getPartNumber(part): 0;
        
    	// GA - JALREFEN
    	Utils.startJalrefenClicks("Page Screen", part.getName()+" sayfa: "+currentPage, MainActivity.currentIssueDate+"-p"+partNumber+"p"+0);	
    	// END - GA
        
        layoutInflater = inflater;
        
        // Tablets not in portrait get the landscape layout, whose thumbnail strip is a vertical
        // ScrollView; all other cases get a HorizontalScrollView.
        if (Utils.isTablet() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            layout = inflater.inflate(R.layout.part_viewer_land, container,
                    false);
        }
        else {
            layout = inflater.inflate(R.layout.part_viewer, container, false);
        }
        
        
        initializeLayoutChildren(layout, savedInstanceState);
        this.alertDialogItems = new CharSequence[] { getActivity().getResources().getString(R.string.alert_satin_al),
                getActivity().getResources().getString(R.string.alert_erisim_kodu),
                getActivity().getResources().getString(R.string.alert_kampaya_sifresi),
                getActivity().getResources().getString(R.string.alert_vazgec) };
        // Checks page 0 straight away, since no page-change event fires for the first page shown.
        showAlertDialog(0);
        // Delayed so the strip has been laid out first; until then its height is 0 and
        // makeFullScreen returns without doing anything.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                makeFullScreen();
            }
        }, 50);
        
        return layout;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so thumbnail downloads that finish after the fragment stops skip their
        // progress-dialog updates, since every progress use checks for null.
        this.progress = null;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // In PDF mode there is no pager, so partReader is never assigned and must not be touched.
        if(!SplashScreen.isPDF)
        {
        	currentPage = this.partReader.getCurrentItem();
        }
        // Only one of the two scroller ids exists in the inflated layout; a null lookup means this
        // is the landscape tablet layout with vertical scrolling.
        View horizontalScroller = layout.findViewById(R.id.thumbScroller);
        if (horizontalScroller == null) {
        	horizontalScroller = layout.findViewById(R.id.thumbScrollerVertical);
        	this.scrollTo = horizontalScroller.getScrollY();
        }
        else {
        	this.scrollTo = horizontalScroller.getScrollX();
        	// The open subscription popup is closed and remembered through the static flag so
        	// onResume can show it again with the same view; this happens only with the horizontal
        	// layout.
        	if(subscriptionPopup!= null && subscriptionPopup.isShowing()){
    			subscriptionPopup.dismiss();
    			DISPLAY_SUBSCRIPTION_POPUP = true;
    		}
        }
        
    }


	@Override
    public void onResume() {
    	super.onResume();
    	// CURRENT_VIEW is the view type the popup was showing when onPause closed it.
    	if(DISPLAY_SUBSCRIPTION_POPUP){
    		if(subscriptionPopup == null)
    			subscriptionPopup = new SubscriptionPopupWindow(getActivity());
    		showSubs(subscriptionPopup.CURRENT_VIEW);
    		DISPLAY_SUBSCRIPTION_POPUP = false;
    	}
    	if(!SplashScreen.isPDF)
    	{
    		this.partReader.setCurrentItem(this.currentPage);	
    	}
    	// Outside full-screen mode the strip and action bar must be visible again.
    	if (!isFullScreen) {
    	    this.slidingContent.setVisibility(View.VISIBLE);
    	    ((MainActivity) getActivity()).showActionBar();
    	}
        View horizontalScroller = layout.findViewById(R.id.thumbScroller);
        if (horizontalScroller == null) {
        	horizontalScroller = layout.findViewById(R.id.thumbScrollerVertical);
        	horizontalScroller.scrollTo(0, this.scrollTo);
        }
        else {
        	horizontalScroller.scrollTo(this.scrollTo, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a visible dialog is dismissed; a fragment that was created but never shown is left
        // alone.
        if (alertDialogFragment != null && alertDialogFragment.isVisible()) alertDialogFragment.dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // The strip scrolls along one axis only, so the larger of the two offsets is its position;
        // this lets a horizontal offset carry over to a vertical strip and back.
        scrollTo = this.slidingContent.getScrollX() > this.slidingContent.getScrollY() ? this.slidingContent.getScrollX() : this.slidingContent.getScrollY();
        ViewGroup parentView = (ViewGroup) layout.getParent();
        // The old layout is taken out and a new one is inflated for the new orientation, instead
        // of letting the activity recreate the fragment.
        parentView.removeAllViews();
        if (Utils.isTablet() && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            layout = layoutInflater.inflate(R.layout.part_viewer_land, parentView, false);
            this.slidingContent = (ScrollView) layout.findViewById(R.id.thumbScrollerVertical);
        }
        else {
            layout = layoutInflater.inflate(R.layout.part_viewer, parentView, false);
            this.slidingContent = (HorizontalScrollView) layout.findViewById(R.id.thumbScroller);
        }

		// In full-screen mode the new strip is animated over 800 ms to a Y of minus its own
		// height, keeping it out of view.
		if(isFullScreen)
		{
			slidingContent.animate().setDuration(800);
		    slidingContent.animate().y(-slidingContent.getHeight());
		}

        parentView.addView(layout);

        //postpone the listeners so it won't happen during recreation of the layout
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
            	if(!SplashScreen.isPDF)
                {
                    ViewPager newPagerView = (ViewPager) layout.findViewById(R.id.partPager);
                    // A fresh adapter is needed because the new ViewPager cannot share the old
                    // one; it opens on the old pager's current item.
                    PartPageAdapter newPagerAdapter = new PartPageAdapter(getChildFragmentManager(), part);
                    newPagerView.setAdapter(newPagerAdapter);
                    newPagerView.setCurrentItem(partReader.getCurrentItem());
                    
                    // The old adapter's cached fragment for the current item gives the image view
                    // whose zoom and scroll position are applied again.
                    PageFragment fragment = (PageFragment) ((PartPageAdapter) partReader.getAdapter())
                    		.getItem(partReader.getCurrentItem());
                    ImageMapView imageView = fragment.imageView;
                    if (imageView != null) {
                    	imageView.setZoom(fragment.imageView.getCurrentZoom(), 
                    			fragment.imageView.getScrollPosition().x, 
                    			fragment.imageView.getScrollPosition().y, 
                    			fragment.imageView.getScaleType());
                    }
                    // Same behaviour as the listener in initializeLayoutChildren, attached to the
                    // new pager; its lastItem starts at 0 even if the pager is already on another
                    // page.
                    newPagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        int lastItem = 0;

                        @Override
                        public void onPageSelected(int newItem) {
                        	
                        	// GA - JALREFEN
                        	Utils.startJalrefenClicks("Page Screen", part.getName()+" sayfa: "+newItem, MainActivity.currentIssueDate+"-p"+partNumber+"p"+newItem);	
                        	// END - GA
                        	
                        	PageFragment previousPage = (PageFragment) ((PartPageAdapter) partReader.getAdapter()).getItem(lastItem);
                            for (CustomVideoView video : previousPage.embeddedVideos.values()) {
                                video.pause();
                            }
                            focusThumbnail(newItem, lastItem);
                            lastItem = newItem;
                            showAlertDialog(newItem);
                            
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            
                        }
                    });
                    // Later code, including the listener above, reads partReader, so it must point
                    // at the new pager.
                    partReader = newPagerView;
                }

            	//get thumbnails from previous linear layout
            	LinearLayout thumbs = (LinearLayout) layout.findViewById(R.id.pageListView);
            	// Removing child 0 shifts the rest down, so child 0 is taken each time; the count
            	// is read once because it shrinks as the loop runs. The existing ImageViews, with
            	// their tags, bitmaps and click listeners, move over without being reloaded.
            	int limit = thumbView.getChildCount();
            	for(int i=0; i < limit; i++){
            		View child = thumbView.getChildAt(0);
            		thumbView.removeViewAt(0);
            		thumbs.addView(child);
            	}
            	
            	// focusThumbnail reads thumbView, so it must point at the new container.
            	thumbView = thumbs;
            	if(slidingContent instanceof ScrollView){
            	    slidingContent.scrollTo(0, scrollTo);
            	}
            	else{
            		slidingContent.scrollTo(scrollTo, 0);
            	}
            	
            }
        }, 200);
    }

    public Issue getIssue() {
    	// When the issue date is not yet known it comes from the publication service if the
    	// network is up, otherwise from the newest date stored in the database; a database error
    	// shows the server error alert and leaves the date unset.
    	if(MainActivity.currentIssueDate == null || "".equals(MainActivity.currentIssueDate)){
    		if(Utils.isNetworkConnected()){
        		MainActivity.currentIssueDate = GetPublication.getInstance().getIssueDate();
        	}
        	else{
        		try{
        			if(NewspaperDbData.getInstance().getLatestNewspaperDate() != null)
        				MainActivity.currentIssueDate = NewspaperDbData.getInstance().getLatestNewspaperDate();
				}	
        		catch(Exception exception){
        			JalrefenApplication.getMainActivity().serverExceptionAlert();
        		} 
        	}
    	}
    	// The date string is parsed and formatted again so the cache key is in a standard form; if
    	// it can't be parsed, null is returned.
    	Date issueDate = Utils.convertToDate(MainActivity.currentIssueDate);
    	return issueDate == null ? null : IssueCache.getInstance().get(Utils.convertToDateString(issueDate));
    }

    public void makeFullScreen() {
        // A strip not yet laid out has height 0, and hiding it would move it by nothing, so the
        // call returns early and leaves isFullScreen as it was.
        if (slidingContent.getHeight() == 0) return;
        isFullScreen = true;
        // Any exception from hiding the action bar is swallowed so the strip is still hidden.
        try {
            ((MainActivity) getActivity()).hideActionBar();
        } catch (Exception e) {
        }
        // Moves the strip by its own height along positive Y; for example, a 120 px strip travels
        // from Y offset 0 to 120 over 800 ms.
        Animation slideUp = new TranslateAnimation(
                Animation.ABSOLUTE, // fromXType
                0, // fromXValue
                Animation.ABSOLUTE, // toXType
                0, // toXValue
                Animation.ABSOLUTE, // fromYType
                0, // fromYValue
                Animation.ABSOLUTE, // toYType
                slidingContent.getHeight()); // toYValue
        slideUp.setDuration(800); // 800 ms
        slideUp.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation only changes how the view is drawn and snaps back when
                // done, so the strip must be made invisible at the end to stay hidden.
                slidingContent.setVisibility(View.INVISIBLE);
            }
        });
        slidingContent.startAnimation(slideUp);

    }

    private void initializeLayoutChildren(View layout, Bundle savedInstanceState) {
        // The vertical scroller is tried first; if it is missing, the layout is the portrait/phone
        // one with the horizontal scroller.
        this.slidingContent = (ScrollView) layout.findViewById(R.id.thumbScrollerVertical);
        if (this.slidingContent == null) {
            this.slidingContent = (HorizontalScrollView) layout.findViewById(R.id.thumbScroller);
        }
        thumbView = (LinearLayout) this.slidingContent.findViewById(R.id.pageListView);
        this.progress = new ProgressDialog(getActivity());
        progress.setTitle(part.getName());
        // The message starts at "(0/N)" where N is the part's page count, and the thumbnail
        // loaders count up from there.
        progress.setMessage(getString(R.string.loading_data) + " (0/" + part.getPages().length + ")");
        progress.setIndeterminate(true);
        progress.setCancelable(true);
        ((MainActivity) getActivity()).showDialog(progress);
        // Thumbnails are built before the pager so currentThumbnail exists when the first
        // page-change event calls focusThumbnail.
        populateThumbListView();

        if(!SplashScreen.isPDF)
        {
        	partReader = (ViewPager) layout.findViewById(R.id.partPager);
        	PartPageAdapter adapter = new PartPageAdapter(getChildFragmentManager(), this.part);

        	// The listener is set before the adapter, so a jump to jumpPage also goes through it.
        	partReader.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        		// Starts at 0 to match the pager's first page; it holds the page being left, whose
        		// embedded videos get paused.
        		int lastItem = 0;

        		@Override
        		public void onPageSelected(int newItem) {
        			// GA - JALREFEN
        			Utils.startJalrefenClicks("Page Screen", part.getName()+" sayfa: "+newItem, MainActivity.currentIssueDate+"-p"+partNumber+"p"+newItem);	
        			// END - GA

        			PageFragment previousPage = (PageFragment) ((PartPageAdapter) partReader.getAdapter()).getItem(lastItem);
        			for (CustomVideoView video : previousPage.embeddedVideos.values()) {
        				video.pause();
        			}
        			focusThumbnail(newItem, lastItem);
        			lastItem = newItem;
        			showAlertDialog(newItem);
        		}

        		@Override
        		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        		}

        		@Override
        		public void onPageScrollStateChanged(int state) {

        		}
        	});
        	partReader.setAdapter(adapter);
        	// Page 0 is already the pager's start, so no jump is needed; any other page is set in
        	// a posted runnable that runs after the adapter has been attached.
        	if (jumpPage != 0) {
        		new Handler().post(new Runnable() {
        			@Override
        			public void run() {
        				partReader.setCurrentItem(jumpPage);
        			}
        		});
        	}
        }
    }
    
    private void showAlertDialog(int currentItem) {
    	
		// The prompt appears only for pages with a null name, and not while the activity is
		// finishing; currentItem must be a valid index into the part's pages.
		if(part.getPages()[currentItem].getName() == null && !getActivity().isFinishing()){
			
        	// redirect if the pagemessage is link
        	if(Issue.pageMessageAction != null && Issue.pageMessageAction.equals("link")){
                ((MainActivity) getActivity()).dialogPositiveAndNegative(Issue.pageMessageTitle, Issue.pageMessageMessage, new onDialog() {
                    // The positive button opens Issue.pageMessageUrl in a web view only when the
                    // network is up; otherwise a connection-error toast appears.
                    @Override
                    public void onClick() {
                    	if (Utils.isNetworkConnected()){
                    		((MainActivity) getActivity()).hideActionBar();
                    		((MainActivity) getActivity()).goToFragment(WebViewFragment.init("", Issue.pageMessageUrl, true), true);
                    	}
                    	else
                    		Toast.makeText(getActivity(), getString(R.string.notification_connection_exception), Toast.LENGTH_LONG).show();
                    }
                }, true, getString(R.string.bsa_tamam), getString(R.string.bsa_iptal) );
        	}
        	else{
        		// One dialog fragment is created lazily and reused; it is not cancelable, so only
        		// its buttons close it.
        		if(alertDialogFragment == null) {
        			alertDialogFragment = createAlertDialogFragment();
        			alertDialogFragment.setCancelable(false);
        		}
        		((MainActivity) getActivity()).showDialogFragment(alertDialogFragment, "ALERTDIALOG");
        	}
		}
    }
    
	/**
	 * The new fragment keeps a reference to this viewer so onCreateDialog can build the dialog
	 * with the viewer's inflater and button labels.
	 */
	private DialogFragment createAlertDialogFragment() {
		AlertDialogFragment fragment = new AlertDialogFragment();
		fragment.viewer = this;
		return fragment;
	}

	// the support library only adds fragments of public static classes
	public static class AlertDialogFragment extends DialogFragment {
		/**
		 * Set by createAlertDialogFragment; onCreateDialog depends on it.
		 */
		PartViewer viewer;

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				return viewer.createAlertDialog();
			}

			@Override
			public void onDismiss(DialogInterface dialog) {
				super.onDismiss(dialog);
			}

	}

	/**
	 * Builds a title-less dialog on a transparent window from a custom layout, with title and
	 * message from the static Issue page-message fields.
	 */
	private Dialog createAlertDialog() {

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View dialogLayout = layoutInflater.inflate(R.layout.custom_alert_dialog_layout, null, false);

		// Touches outside do not close the dialog, so the user must choose one of the four
		// buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialogLayout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// title of dialog
		TextView textTitle = (TextView)dialog.findViewById(R.id.txt_dialog_title);
		textTitle.setText(Issue.pageMessageTitle);
		
		// message of dialog
		TextView textMessage = (TextView)dialog.findViewById(R.id.txt_dialog_message);
		textMessage.setText(Issue.pageMessageMessage);
		
		// satin al button
		Button btnSatinAl = (Button)dialog.findViewById(R.id.btn_alert_satin_al);
		// alertDialogItems is filled in onCreateView in this order: indexes 0 to 2 go to the
		// payment, access-code and campaign-code popups, and index 3 only closes the dialog.
		btnSatinAl.setText(alertDialogItems[0]);
		btnSatinAl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSubs(ViewType.PAYMENT);
			}
		});
		
		// erisim kodu button
		Button btnErisimKodu = (Button)dialog.findViewById(R.id.btn_alert_erisim_kodu);
		btnErisimKodu.setText(alertDialogItems[1]);
		btnErisimKodu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSubs(ViewType.ACCESS_CODE);
			}
		});
		
		// kampanya kodu button
		Button btnKampanyaKodu = (Button)dialog.findViewById(R.id.btn_alert_kampanya_kodu);
		btnKampanyaKodu.setText(alertDialogItems[2]);
		btnKampanyaKodu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSubs(ViewType.CAMPAIGN_CODE);	
			}
		});
		
		// vazgec button
		Button btnVazgec = (Button)dialog.findViewById(R.id.btn_alert_vazgec);
		btnVazgec.setText(alertDialogItems[3]);
		btnVazgec.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialogFragment.dismiss();
			}
		});

		return dialog;
	}
	
	/**
	 * Closes the prompt first so it does not stay over the popup; with no network, a connection
	 * alert is shown in place of the popup.
	 */
	private void showSubs(final ViewType selection){
	
		if(alertDialogFragment != null){
			alertDialogFragment.dismiss();
		}
		
		if(!Utils.isNetworkConnected()){
			((BaseActivity)getActivity()).connectionExceptionAlert(true);
		}
		else{
			// The popup is created lazily and reused; onResume also reads it when showing it again
			// after a pause.
			if(subscriptionPopup == null)
				subscriptionPopup = new SubscriptionPopupWindow(getActivity());
			
			((MainActivity)getActivity()).showPopup(subscriptionPopup);
			// SUBSCRIPTION is handled here too, although the dialog buttons never pass it.
			switch (selection) {
				case SUBSCRIPTION:
					subscriptionPopup.displaySubscriptionView();
				break;
				case CAMPAIGN_CODE:
					subscriptionPopup.displayCampaignCodeView();
				break;
				case ACCESS_CODE:
					subscriptionPopup.displayAccessCodeView();
				break;
				case PAYMENT:
					subscriptionPopup.displayPaymentView();
				break;
			}
		}
	}

	/**
	 * For each page an ImageView is created, tagged with its page index and given the shared click
	 * listener; cached thumbnails load at once, others download in the background through
	 * GetThumbailListener.
	 */
	private void populateThumbListView() {
        if (progress != null) ((MainActivity) getActivity()).showDialog(progress);
        ImageView thumbnailImageView;
        Page[] pages = part.getPages();
        int length = pages.length;
        currentPageNumber = 0;
        progress.setMax(length);
        for (int i = 0; i < length; i++) {
            Page page = pages[i];
            thumbnailImageView = prepareThumbView();

            boolean lastImage = false;
            // Only the thumbnail of the final page can close the progress dialog, whether it comes
            // from the cache or from a download.
            lastImage = i == length - 1 ? true: false;
            
            if(!FileCache.getInstance().loadImageIfExists(thumbnailImageView, page.getThumbNameUrl(), FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB)){
            	GetImage getThumb = new GetImage(new GetThumbailListener(thumbnailImageView, lastImage), 
	        			FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);
	            getThumb.execute(page.getThumbNameUrl());
            }else{
            	// For example, with 3 pages where the first two are cached, the counter goes 1
            	// then 2 here and the dialog stays up until the third page's download finishes.
            	this.currentPageNumber++;
                if (this.progress != null) {
                    this.progress.setMessage(getString(R.string.loading_data) + " (" + this.currentPageNumber + "/" + length + ")");
                    if (lastImage) ((MainActivity) getActivity()).hideDialog(this.progress);
                }
            }
            thumbnailImageView.setTag(i);
            thumbnailImageView.setOnClickListener(this.thumbnailClickListener);
            thumbView.addView(thumbnailImageView);
        }

        // currentPage is 0 on first creation, so the first thumbnail is highlighted; this must run
        // after the loop, because it needs the child at that index to exist.
        currentThumbnail = (ImageView) thumbView.getChildAt(currentPage);
        currentThumbnail.setBackgroundResource(R.drawable.red_line_bitmap);
    }

    private ImageView prepareThumbView() {
        ImageView image = new ImageView(getActivity());
        LinearLayout.LayoutParams imageParameters;
        imageParameters = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The left/right margins of 4 add up to 8 horizontally and the bottom margin is 8
        // vertically, which matches the +8 step focusThumbnail uses on either axis.
        imageParameters.setMargins(4, 0, 4, 8);
        image.setLayoutParams(imageParameters);
        image.setPadding(0, 8, 0, 0);
        return image;
    }

    /**
     * Must be called before the view is created, since onCreateView, the progress dialog and the
     * adapter all read the part.
     */
    public void setPart(IssuePart part) {
        this.part = part;
        setTitle(part.getName());
    }

    public void setPart(IssuePart part, int pageNo) {
        setPart(part);
        this.jumpPage = pageNo;
    }

    private ImageView currentThumbnail;

    /**
     * The scroll step is the outgoing thumbnail's width (or height for a vertical strip) plus the
     * 8 px margin, and its sign follows the direction of the page change. Example: 100 px wide
     * thumbnails, moving from page 2 to 3, scroll right by 108; moving back scrolls by -108. The
     * strip moves one step however far apart the two pages are.
     */
    public void focusThumbnail(int newItem, int lastItem) {
    	int moveby = 0;
    	if( slidingContent instanceof ScrollView){
    		moveby = currentThumbnail.getHeight();
    	}
    	else{
    		moveby = currentThumbnail.getWidth();
    	}
        int k = lastItem > newItem ? -1 : 1;
        // Clears the outgoing highlight before currentThumbnail is reassigned to the new page's
        // view.
        currentThumbnail.setBackgroundColor(Color.TRANSPARENT);
        currentThumbnail = (ImageView) thumbView.getChildAt(newItem);
        currentThumbnail.setSelected(true);
        currentThumbnail.setBackgroundResource(R.drawable.red_line_bitmap);
        if(slidingContent instanceof ScrollView){
       	 ((ScrollView)slidingContent).smoothScrollBy(0, (moveby + 8) * k);
        }
       else {
       	 ((HorizontalScrollView)slidingContent).smoothScrollBy((moveby + 8) * k, 0);
        }
    }

    /**
     * Handles one background thumbnail download: it puts the bitmap in its ImageView and moves the
     * progress dialog forward.
     */
    private class GetThumbailListener extends AsyncListenerTemplate<Integer, Bitmap> {

        public ImageView imageView;
        private boolean isLastImage;

        private GetThumbailListener(ImageView imageView, boolean isLastImage) {
            this.imageView = imageView;
            this.isLastImage = isLastImage;
        }
        
        

        @Override
        public void onTaskProgressUpdate(Integer... params) {
        }

        @Override
        public void onTaskPostExecute(Bitmap content) {
        	imageView.setImageBitmap(content);
            // When the final page's thumbnail arrives, the dialog closes and the activity gets
            // message 1; any failure in sending it is printed and ignored.
            if (isLastImage && progress != null) {
                ((MainActivity) getActivity()).hideDialog(progress);
            	Log.d("PartViewer", "**********sending start message");
            	try{
            		((MainActivity)getActivity()).sendMessage(1);
            	}catch(Exception exception){
            		exception.printStackTrace();
            	}
            	
            } else {
                // The counter goes up only for thumbnails that are not the last one, and each
                // update checks for null because onStop clears progress.
                currentPageNumber++;
                if (progress != null)
                    progress.setMessage(getString(R.string.loading_data) + " (" + currentPageNumber + "/" + part.getPages().length + ")");
            }
        }
    }
    
    private class ThumbnailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the page index set in populateThumbListView; setting the pager to it
            // fires the page-change listener, which moves the highlight.
            Integer position = (Integer) v.getTag();
            if(!SplashScreen.isPDF)
        	{
            	partReader.setCurrentItem(position);
        	}
        }
    }

    /**
     * Static, so a popup closed in onPause is shown again by whichever viewer resumes next.
     */
    private static boolean DISPLAY_SUBSCRIPTION_POPUP;
	SubscriptionPopupWindow subscriptionPopup;
	
    /**
     * Provides page fragments, each created once per index and cached, and may also return an
     * extra fragment for a page's "link" rich media when the user pages across it.
     */
    public class PartPageAdapter extends FragmentStatePagerAdapter {
        private IssuePart part;
        /**
         * One slot per page, filled lazily by getItem.
         */
        PageFragment[] pageFragments;
        /**
         * Set once a rich-media fragment has been returned and never cleared in this class, so
         * each adapter returns at most one.
         */
        private boolean richMediaDisplayed;
        /**
         * Last page index returned, adjusted for rich-media fragments; it is compared with each
         * request to tell the paging direction.
         */
        private int previousPage = 0;
        /**
         * Rises when a rich-media fragment is shown going right and falls when shown going left;
         * requested positions are shifted back by it.
         */
        private int richPageDisplayCount = 0;
       
        public PartPageAdapter(FragmentManager fm, IssuePart part) {
            super(fm);
            this.part = part;
            pageFragments = new PageFragment[part.getPages().length];
        }

        @Override
        public int getCount() {
            return part.getPages().length;
        }

        @Override
        public Fragment getItem(int i) {
        	PageFragment pageFragment = pageFragments[i];
            if (pageFragment == null) {
                Page page = part.getPages()[i];
                pageFragment = new PageFragment(page);
            	pageFragments[i] = pageFragment;
            	
            	// GA - JALREFEN
            	Log.e("devuser",MainActivity.currentIssueDate + "/"+partNumber + "/"+i);
            	EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
            	easyTracker.set("&cd", MainActivity.currentIssueDate + "/"+partNumber + "/"+i );
            	easyTracker.send(MapBuilder.createAppView().build());
            	// END - GA
            }
        	
        	//copy of i
        	int j = i;
        	//take the rich media displayed into account; pages before it keep their index
        	i = Math.max(i - richPageDisplayCount, 0);
        	
        	boolean isGoingRight = false;
        	boolean isGoingLeft = false;
        	// Equal indexes set neither direction, so no rich-media fragment is returned and only
        	// previousPage is updated.
        	if (i > previousPage){
        		isGoingRight = true;
        		isGoingLeft = false;
        	}
        	else if (i < previousPage){
        		isGoingLeft = true;
        		isGoingRight = false;
        	}
        	
        	// Going right means i > previousPage ≥ 0, so i is at least 1 and the left page at i -
        	// 1 exists.
        	if(isGoingRight 
        			&& leftPageHasRichMedia(i) 
        			&& richMediaDisplayed == false){
        		
        		Page leftPage = part.getPages()[i - 1];
        		RichMediaPage richMediaPage = leftPage.getRichMediaPage();
        		String type = richMediaPage.getType();
        		if(type.equals("link"))
            	{
        			richMediaDisplayed = true;
        			richPageDisplayCount++;
            		String address = richMediaPage.getAddress();
            		pageFragment = new PageFragment(leftPage, address);
            		// The rich-media fragment is neither cached nor reflected in previousPage, so
            		// the next request is compared against the earlier position.
            		return pageFragment;
    			}
        	}
        	Page page = part.getPages()[i];
        	// Going left, the rich media of the page being entered (index i) is shown, and the
        	// offset count goes down.
        	if(isGoingLeft 
        			&& currentPageHasRichMedia(i) 
        			&& richMediaDisplayed == false){
        		RichMediaPage richMediaPage = page.getRichMediaPage();
        		String type = richMediaPage.getType();
        		if(type.equals("link"))
            	{
        			richMediaDisplayed = true;
        			richPageDisplayCount--;
            		String address = richMediaPage.getAddress();
            		pageFragment = new PageFragment(page, address);
            		return pageFragment;
    			}
        	}
        	
        	// Records the shifted position of this request, clamped to 0, as the base for the next
        	// direction check.
        	previousPage = Math.max(j - richPageDisplayCount, 0);
            return pageFragment;
        }

        /**
         * A page counts as having rich media whenever it has a rich-media object; only type "link"
         * is acted on in getItem.
         */
        private boolean currentPageHasRichMedia(int current) {
        	Page currentPage = part.getPages()[current];
        	RichMediaPage richMediaPage = currentPage.getRichMediaPage();
        	return richMediaPage != null;
		}

		/**
		 * Needs current ≥ 1; getItem calls it only when going right, which guarantees that.
		 */
		private boolean leftPageHasRichMedia(int current) {
        	Page currentPage = part.getPages()[current - 1];
        	RichMediaPage richMediaPage = currentPage.getRichMediaPage();
        	return richMediaPage != null;
		}

    }
}
