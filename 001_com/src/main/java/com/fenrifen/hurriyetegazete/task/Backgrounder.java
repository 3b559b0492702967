/*
 * Preloads the pages of an issue. run walks each part marked for preload, queues its thumbnail and
 * image URLs, records the part in the newspaper database, and starts the first thumbnail download.
 * Downloads then run one at a time, each DownloadTask built with this object as its listener, and
 * onTaskPostExecute starts the next one. The pause handler lets other code cancel the current
 * download and retry it later, or resume after a short delay, using lastUrl, lastType, lastProcess
 * and isRunning as shared state.
 */
package com.fenrifen.hurriyetegazete.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.SplashScreen;
import com.fenrifen.hurriyetegazete.common.FileCache;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.models.IssuePart;
import com.fenrifen.hurriyetegazete.models.Page;

import java.util.EmptyStackException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class Backgrounder extends Thread implements AsyncListener<Integer, String> {

	private Queue<String> task_queue_images = new LinkedList<String>();
	private Queue<String> task_queue_thumbs = new LinkedList<String>();
	private MainActivity activity;
	public DownloadTask lastProcess;
	public boolean isRunning = true;
	public String lastUrl;
	private FileCache.FileTypes lastType;
	/**
	 * Set at the start of run, so the pause case of the handler does nothing until the thread has
	 * started.
	 */
	public Backgrounder me;
	private Issue issue;


	public Backgrounder (MainActivity _activity){
		activity = _activity;
	}
	
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs the Backgrounder, and all delayed restarts run there.
	 */
	public Handler pause = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			// STATUS 0 cancels the current download and may restart it after 10 seconds; STATUS 1
			// restarts it after 3 seconds if any URL is still queued.
			switch (b.getInt("STATUS")) {
			case 0:
				if(me != null && lastProcess != null){
					final boolean wasRunning = lastProcess.cancel(true);
					Log.e("handleMessage", "CANCELLED:"+lastProcess.isCancelled());

					// pause 10sec
				postDelayed(new Runnable() {
					@Override
					public void run() {
						// Restarts only if nothing resumed it in the meantime and there is work
						// left; for example, a STATUS 1 message within the 10 seconds sets
						// isRunning to true, and this check then skips.
						if(!isRunning && (wasRunning || !task_queue_thumbs.isEmpty() || !task_queue_images.isEmpty())){
							isRunning = true;
							Log.i("handleMessage", "RESTARTED:");
							if(lastType == FileCache.FileTypes.THUMB){
								lastProcess = new DownloadTask(me, activity, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);
							}else{
								lastProcess = new DownloadTask(me, activity, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE);
							}
							lastProcess.execute(lastUrl);
						}
					}
				}, 10000);
				isRunning = false;
				}

				break;
			case 1:
				if(!task_queue_thumbs.isEmpty() || !task_queue_images.isEmpty()){
					isRunning = true;
					// resume 3sec
					postDelayed(new Runnable() {
						@Override
						public void run() {
							Log.i("handleMessage", "RESTARTED:");
							// Retries lastUrl with its own type rather than polling, since the
							// cancelled URL was already taken off its queue.
							if(lastType == FileCache.FileTypes.THUMB){
								lastProcess = new DownloadTask(me, activity, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);
							}else{
								lastProcess = new DownloadTask(me, activity, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE);
							}
							lastProcess.execute(lastUrl);
						}
					}, 3000);
				}
				break;
			}
		}
	};


	@Override
	public void run() {
		super.run();
		me = this;
		me.setPriority(Thread.MIN_PRIORITY);
		NewspaperDbData db = NewspaperDbData.getInstance();
		int k = 0;
		// setIssue must be called before the thread starts, since issue is read here.
		List<IssuePart> partList = issue.getPartList();
		for (IssuePart part : partList) {
			if (part.isPreload()) {
				Page[] pages = part.getPages();
				// Thumbnails are queued first, then full pages. k counts preload parts only,
				// starting at 1; for example, preload flags true, false, true give k values 1 and
				// 2.
				urlGetherer(pages, SplashScreen.isPDF, true);
				urlGetherer(pages, SplashScreen.isPDF, false);
				k++;
				db.insertNewspaper(part, k);
			}
		}
		// Only the thumbnail queue starts the chain, and image URLs are reached later from
		// onTaskPostExecute; if no thumbnails were queued, nothing starts here.
		if(!task_queue_thumbs.isEmpty()){
			try {
				lastUrl = task_queue_thumbs.poll();
				lastType = FileCache.FileTypes.THUMB;
				lastProcess = new DownloadTask(me, activity, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);
				lastProcess.execute(lastUrl);
			} catch (EmptyStackException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void urlGetherer(Page[] pages, boolean isPDF, boolean isThumb){
		String url;
		for (int i = 0; i < pages.length; i++) {
			Page page = pages[i];
			if (isThumb) {
				url = page.getThumbNameUrl();
			} else {
				// PDF pages are fetched at once on this thread through GetPdf and never queued; a
				// failure only prints the stack trace and the loop goes on.
				if (isPDF) {
					url = page.getAvailablePdfUrl();
					try {
						new GetPdf().doInForeground(url);
					} catch (Exception e) {
						e.printStackTrace();
					}
					continue;
				} else {
					url = page.getAvailableImageUrl();
				}
			}
			try {
				if(isThumb)
					task_queue_thumbs.add(url);
				else
					task_queue_images.add(url);
			} catch (Exception e){
			}
		}
	}

	public void setIssue(Issue _issue){
		issue = _issue ;
	}

	@Override
	public void onTaskPostExecute(String result) {
		try {
			lastProcess.mWakeLock.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (lastProcess.mProgressDialog != null) {
			activity.hideDialog(lastProcess.mProgressDialog);
		}
		// Thumbnails are drained before images: with thumbnails [a, b] and images [c], downloads
		// run a, then b, then c, each started 10 ms after the previous one finishes.
		if(!task_queue_thumbs.isEmpty() || !task_queue_images.isEmpty()){
			pause.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if(!task_queue_thumbs.isEmpty()){
							lastUrl = task_queue_thumbs.poll();
							lastType = FileCache.FileTypes.THUMB;
							lastProcess = new DownloadTask(me, activity, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.THUMB);
						}else{
							lastUrl = task_queue_images.poll();
							lastType = FileCache.FileTypes.IMAGE;
							lastProcess = new DownloadTask(me, activity, FileCache.FolderTypes.ISSUE, FileCache.FileTypes.IMAGE);
						}
						lastProcess.execute(lastUrl);
					} catch (EmptyStackException e) {
						e.printStackTrace();
					}
				}
			}, 10);
		}
	}

	@Override
	public void onTaskProgressUpdate(Integer... progress) {

	}

	@Override
	public void onTaskCancelled(String result) {
		try {
			// Releases the wake lock held by the cancelled task; any exception from that is logged
			// and swallowed.
			lastProcess.mWakeLock.release();
			Log.i("onTaskCancelled", "succesfull");
		} catch (Exception e) {
			Log.e("onTaskCancelled", "unsuccesfull");
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskPreExecute() {

	}

	@Override
	public void onTaskCancelled() {
		try {
			lastProcess.mWakeLock.release();
			Log.i("onTaskCancelled", "succesfull");
		} catch (Exception e) {
			Log.e("onTaskCancelled", "unsuccesfull");
			e.printStackTrace();
		}
	}
}
