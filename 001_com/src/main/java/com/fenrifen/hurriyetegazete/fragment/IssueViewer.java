/*
 * Builds the front screen of one issue. On view creation a background task picks a date, from the
 * publication lookup when online or the newest stored date when offline. It then takes that issue
 * from IssueCache or fetches it with GetIssue, whose result comes back through onTaskPostExecute.
 * prepareIssueViewer runs two jobs on a two-thread pool: one puts the main part's first page into
 * the cover view, the other adds a thumbnail for every other part to partListView. The cover and
 * every thumbnail open their part through PartCoverClickListener. onAttach must run first, since
 * onCreateView uses the activity field it sets.
 */
package com.fenrifen.hurriyetegazete.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ortiz.touch.TouchImageView;
import com.fenrifen.hurriyetegazete.IssueCache;
import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.data.Archive;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.models.IssuePart;
import com.fenrifen.hurriyetegazete.models.Page;
import com.fenrifen.hurriyetegazete.models.PartEnum;
import com.fenrifen.hurriyetegazete.task.AsyncListener;
import com.fenrifen.hurriyetegazete.task.AsyncListenerTemplate;
import com.fenrifen.hurriyetegazete.task.GetImage;
import com.fenrifen.hurriyetegazete.task.GetIssue;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.BitmapUtils;
import com.fenrifen.hurriyetegazete.util.Utils;
import com.fenrifen.hurriyetegazete.views.CustomImageView;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * GetIssue reports its result back through the AsyncListener callbacks below.
 */
public class IssueViewer extends BaseFragment implements  AsyncListener<Void, Issue>{
	private static final String TAG = IssueViewer.class.getSimpleName();
	
	/**
	 * Set from the cache in onPostExecute or in onTaskPostExecute; the rotation handler reads it
	 * to rebuild the cover listener.
	 */
	Issue issue;
	/**
	 * Replaced on every configuration change; all later lookups of cover and partListView go
	 * through it.
	 */
	RelativeLayout issueViewer;
	LayoutInflater layoutInflater;
	MainActivity activity;
	/**
	 * Only one of these two is used, chosen by Utils.isTablet(); both point at R.id.cover.
	 */
	TouchImageView anaGazeteView;
	TouchImageView anaGazeteTView;
	LinearLayout partListView;
	/**
	 * One fade-in shared by the cover and every thumbnail.
	 */
	AnimationSet animation;
	GetImage imageTask;
	
	public IssueViewer() {
		
	}
	
	public IssueViewer(String title) {
		super(-1, title);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Utils.startJalrefenClicks("Main Screen", "AnaGazete sayfa: 0", MainActivity.currentIssueDate + "-p0p0");
		// The cover download path later sends 1; the cached cover path sends nothing more.
		activity.sendMessage(0);
		layoutInflater = inflater;
		
		// Only tablets in a non-portrait orientation get the landscape layout; phones always get
		// issue_viewer.
		if (Utils.isTablet() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			issueViewer =  (RelativeLayout) layoutInflater.inflate(R.layout.issue_viewer_land, container, false);
		} else {
			issueViewer =  (RelativeLayout) layoutInflater.inflate(R.layout.issue_viewer, container, false);
		}
		// The button is hidden on tablets unless the resource is exactly "true"; the null check
		// covers layouts without the button.
		if (Utils.isTablet() && !activity.getString(R.string.isCrosswordVisible).equals("true")) {
			if (issueViewer.findViewById(R.id.crosswordsButton) != null) {
				issueViewer.findViewById(R.id.crosswordsButton).setVisibility(View.GONE);
			}
		}
		// animation
		animation = new AnimationSet(false);
		// Fades from transparent to opaque over 1000 ms, slowing toward the end.
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(1000);
		animation.addAnimation(fadeIn);
		
		// Load issue
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String issueDate = null;
				if (Utils.isNetworkConnected()) {
					issueDate = getLatestIssueDate();
				} else {
					issueDate = NewspaperDbData.getInstance().getLatestNewspaperDate();
				}
				return issueDate;
			}
			
			@Override
			protected void onPostExecute(String issueDate) {
				// A null date (timeout, failed lookup or nothing stored) leaves the screen empty
				// with no alert.
				if (issueDate != null) {
					IssueCache issueCache = IssueCache.getInstance();
					issue = issueCache.get(issueDate);
					// On a cache miss the fetched issue arrives in onTaskPostExecute, which also
					// records it.
					if (issue == null) {
						GetIssue task = new GetIssue(IssueViewer.this, issueDate);
						task.execute();	
					} else {
						IssueViewer.this.prepareIssueViewer(IssueViewer.this.issue);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
		return issueViewer;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (MainActivity) activity;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// The old root is dropped and the new layout is added to the same parent.
		ViewGroup container = (ViewGroup) issueViewer.getParent();
		container.removeAllViewsInLayout();
		
		if (Utils.isTablet() && newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
			issueViewer =  (RelativeLayout) layoutInflater.inflate(R.layout.issue_viewer_land, container, false);
		} else {
			issueViewer =  (RelativeLayout) layoutInflater.inflate(R.layout.issue_viewer, container, false);
		}
		if (Utils.isTablet() && !activity.getString(R.string.isCrosswordVisible).equals("true")) {
			if (issueViewer.findViewById(R.id.crosswordsButton) != null) {
				issueViewer.findViewById(R.id.crosswordsButton).setVisibility(View.GONE);
			}
		}
		container.addView(issueViewer);
		
		container.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (Utils.isTablet()) {
					// Null until prepareIssueViewer has looked up the cover, so there is nothing
					// to carry over.
					if (anaGazeteTView != null) {
						TouchImageView newAnaGazeteTView = (TouchImageView) issueViewer.findViewById(R.id.cover);
						newAnaGazeteTView.setImageDrawable(anaGazeteTView.getDrawable());
						// A fresh listener is needed for the new view; issue is already set
						// whenever the cover view is.
						newAnaGazeteTView.setOnImageViewClick(new PartCoverClickListener(activity, issue.getPartAnaGazete()));
						anaGazeteTView = newAnaGazeteTView;
					}
				} else {
					if (anaGazeteView != null) {
						TouchImageView newAnaGazete = (TouchImageView) issueViewer.findViewById(R.id.cover);
						newAnaGazete.setImageDrawable(anaGazeteView.getDrawable());
						newAnaGazete.setOnImageViewClick(new PartCoverClickListener(activity, issue.getPartAnaGazete()));
						anaGazeteView = newAnaGazete;
					}
				}
				if (partListView != null) {
					LinearLayout newPartListView = (LinearLayout) issueViewer.findViewById(R.id.partListView);
					int childCount = partListView.getChildCount();
					// Always takes index 0 because each removal shifts the rest down; with 3
					// children, all 3 move in their original order.
					for (int i = 0; i < childCount; i++) {
						View view = partListView.getChildAt(0);
						partListView.removeViewAt(0);
						newPartListView.addView(view);
					}
					partListView = newPartListView;
				}
			}
		}, 500);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * A null issue raises the server alert; an issue without a main part shows nothing.
	 */
	public void prepareIssueViewer(final Issue issue) {
		if (issue == null) {
			activity.serverExceptionAlert();
		} else {
			final IssuePart partAnaGazete = issue.getPartAnaGazete();
			
			if (partAnaGazete != null) {
				// Cover and thumbnails load in parallel; shutdown lets both queued jobs finish and
				// then ends the threads.
				ExecutorService es = Executors.newFixedThreadPool(2);
				
				es.execute(new Runnable() {
					
					@Override
					public void run() {
						prepareParts(issue);
					}
				});
				
				es.execute(new Runnable() {
					
					@Override
					public void run() {
						// The cover is the first page of the main part.
						String url = partAnaGazete.getPages()[0].getAvailableImageUrl();
						if (Utils.isTablet()) {
							anaGazeteTView = (TouchImageView) issueViewer.findViewById(R.id.cover);
						} else {
							anaGazeteView = (TouchImageView) issueViewer.findViewById(R.id.cover);
						}
						
						final FileCache fileCache = FileCache.getInstance();
						// On a cache hit the file is decoded on the worker thread, and only the
						// view update is posted to the UI thread.
						if (fileCache.exists(url, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE)) {
							File coverFile = fileCache.getFile(url, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE);
							final Bitmap bitmap = BitmapUtils.convertToBitmap(coverFile);
							final Bitmap scaledBitmap = BitmapUtils.scaleIfRequired(bitmap);
							
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {	
									if (Utils.isTablet()) {
										anaGazeteTView.startAnimation(animation);
										anaGazeteTView.setImageBitmap(scaledBitmap);
									} else {
										anaGazeteView.startAnimation(animation);
										anaGazeteView.setImageBitmap(scaledBitmap);
									}
								}
							});
						} else {
							// On a cache miss the cover is downloaded through GetImage into the
							// ISSUE image folder.
							GetImage coverTask = new GetImage(new AsyncListenerTemplate<Integer, Bitmap>() {
								
								@Override
								public void onTaskPostExecute(Bitmap bitmap) {
									Bitmap scaledBitmap = BitmapUtils.scaleIfRequired(bitmap);
									if (Utils.isTablet()) {
										anaGazeteTView.startAnimation(animation);
										anaGazeteTView.setImageBitmap(scaledBitmap);	
									} else {
										anaGazeteView.startAnimation(animation);
										anaGazeteView.setImageBitmap(scaledBitmap);
									}
									// Failures here, such as getActivity returning null after
									// detach, are printed and go no further.
									try {
										((MainActivity) IssueViewer.this.getActivity()).sendMessage(1);
									} catch(Exception e) {
										e.printStackTrace();
									}
								}
								
								@Override
								public void onTaskCancelled(Bitmap result) {
									super.onTaskCancelled(result);
								}
								
								@Override
								public void onTaskCancelled() {
									// A cancellation that brings no result shows the connection
									// alert.
									activity.connectionExceptionAlert(false);
								}
								
							}, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE);
							coverTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
							
						}
						// The listener is attached as soon as loading starts, whether or not the
						// image has arrived.
						if (Utils.isTablet()) {
							anaGazeteTView.setOnImageViewClick(new PartCoverClickListener(activity, partAnaGazete));
						} else {
							anaGazeteView.setOnImageViewClick(new PartCoverClickListener(activity, partAnaGazete));
						}
					}
				});
				es.shutdown();
			}
		}
	}
	
	/**
	 * Walks every PartEnum except ANAGAZETE in declaration order, which sets the thumbnail order;
	 * parts the issue lacks are skipped.
	 */
	public void prepareParts(final Issue issue) {
		partListView = (LinearLayout) issueViewer.findViewById(R.id.partListView);
		for (PartEnum part: PartEnum.values()) {
			
			String url;
			if (!part.equals(PartEnum.ANAGAZETE)) {
				IssuePart p = issue.getPart(part);
				if (p != null) {
					Page page = p.getPages()[0];
					url = page.getThumbNameUrl();
					final ImageView iv = new CustomImageView(activity);
					// Wraps the width and fills the height; the margins are in pixels.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					params.gravity = Gravity.RIGHT;
					params.setMargins(4, 8, 4, 8);
					iv.setLayoutParams(params);
					// When no cached thumbnail exists, it is downloaded and set once it arrives.
					if (!FileCache.getInstance().loadImageIfExists(iv, url, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB)) {
						GetImage task = new GetImage(new AsyncListenerTemplate<Integer, Bitmap>() {
							
							@Override
							public void onTaskPostExecute(Bitmap bitmap) {
								iv.setImageBitmap(bitmap);
							}
							
							@Override
							public void onTaskCancelled() {
								activity.connectionExceptionAlert(false);
							}
							
						}, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
					}
					iv.setOnClickListener(new PartCoverClickListener(activity, p));
					// This runs on a pool thread, so adding the view is posted to the UI thread.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							iv.startAnimation(animation);
							partListView.addView(iv);
						}
					});
				}
			}
		}
	}
	
	
	
	/**
	 * Waits up to 30 seconds for GetPublication; interruption, failure or timeout all return null.
	 */
	private String getLatestIssueDate() {
		String date = null;
		try {
			date = GetPublication.getInstance().get(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			Log.e(TAG, "EXCEED RESPONSE TIME");
		}
		return date;
	}
	
	@Override
	public void onTaskPreExecute() {
		
	}
	
	@Override
	public void onTaskProgressUpdate(Void... progress) {
		
	}
	
	@Override
	public void onTaskCancelled(Issue result) {
		
	}
	
	@Override
	public void onTaskCancelled() {
		
	}
	
	@Override
	public void onTaskPostExecute(Issue result) {
		if (result == null) {
			activity.serverExceptionAlert();
		} else {
			// When the != check finds a date other than currentIssueDate, the result is stored as
			// an Archive entry with the main part's first thumbnail and becomes the current date.
			if (MainActivity.currentIssueDate != result.getIssueDate()) {
				Archive archive = new Archive(result.getIssueDate(), result.getPartAnaGazete().getPages()[0].getThumbNameUrl());
				NewspaperDbData.getInstance().insertArchive(archive);
				MainActivity.currentIssueDate = result.getIssueDate();
			}
			this.issue = result;
			this.prepareIssueViewer(result);
		}
	}
	
	/**
	 * One class serves TouchImageView single taps on the cover and ordinary clicks on thumbnails.
	 */
	class PartCoverClickListener implements  TouchImageView.OnImageViewClick, View.OnClickListener {
		private MainActivity activity;
		private IssuePart part;
		
		PartCoverClickListener(MainActivity activity, IssuePart part) {
			this.activity = activity;
			this.part = part;
		}
		
		@Override
		public void onClick(View v) {
			commonOnClick();
		}
		
		@Override
		public boolean onSingleClick(MotionEvent event) {
			return commonOnClick();
		}
		
		private boolean commonOnClick() {
			boolean result = true;
			
			// Availability is judged by the part's last page thumbnail. When offline with no
			// cached copy it shows a toast and returns false; otherwise it opens a PartViewer for
			// this part, passing true to goToFragment.
			Page page = part.getPages()[part.getPages().length - 1];
			final String url = page.getThumbNameUrl();
			
			File localFile = FileCache.getInstance().getFile(url, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);
			if (!Utils.isNetworkConnected() && !localFile.exists()) {
				Toast.makeText(IssueViewer.this.getActivity(), IssueViewer.this.getActivity().getString(R.string.notification_connection_exception), Toast.LENGTH_LONG).show();;
				result = false;
			} else {
				PartViewer partViewer = new PartViewer();
				partViewer.setPart(this.part);
				activity.goToFragment(partViewer, true);
			}
			return result;
		};
	}
}
