/*
 * Runs as a background thread that preloads the pages of an issue's preload-marked parts,
 * recording each such part in the database. In PDF mode it fetches each page's PDF synchronously;
 * otherwise it pushes the image URLs onto a stack and starts one DownloadTask, passing itself as
 * the listener. Each completion releases that task's wake lock, hides its dialog and, while
 * isRunning is true, pops the next URL 10 ms later, so downloads run one after another. The pause
 * handler stops the chain on STATUS 0 and restarts the last URL on STATUS 1. setIssue must be
 * called before start().
 */
package com.fenrifen.hurriyetegazete.task;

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
import java.util.List;
import java.util.Stack;

public class GetPart extends Thread implements AsyncListener<Integer, String> {

	private static final String TAG = GetPart.class.getSimpleName();
	private MainActivity activity;
	private Issue issue;
	/**
	 * A stack, so URLs come off last in, first out: the last page of the last preload part
	 * downloads first.
	 */
	private Stack<String> task_queue = new Stack<String>();
	public DownloadTask lastProcess;
	public GetPart me;
	public boolean isRunning = true;
	public String lastUrl;

	public GetPart(MainActivity _activity) {
		activity = _activity;
	}

	@Override
	public void run() {
		super.run();
		// me stays null until run starts; the handler uses it to tell whether the chain has begun.
		this.me = this;
		me.setPriority(MIN_PRIORITY);
		NewspaperDbData db = NewspaperDbData.getInstance();

		int part_no = 0;

		List<IssuePart> partList = issue.getPartList();
		for (IssuePart part : partList) {
			Log.e("PreloadParts", part.isPreload() + part.getName());
			// Only preload parts are counted, so the part_no passed to the database runs 1, 2, 3
			// over those parts, whatever their position in the full list.
			if (part.isPreload()) {
				Page[] pages = part.getPages();
				for (int i = 0; i < pages.length; i++) {
					Page page = pages[i];

					// In PDF mode nothing is queued, so no DownloadTask chain starts.
					if (SplashScreen.isPDF) {
						try {
							String url = page.getAvailablePdfUrl();
							new GetPdf().doInForeground(url);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							String imageUrl = page.getAvailableImageUrl();
							// A page whose URL lookup throws is skipped, and the rest of the part
							// is still queued.
							task_queue.add(imageUrl);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				part_no++;
				db.insertNewspaper(part, part_no);
				Log.i(TAG, "added to preload list: " + part.getName());
			}
		}

		Log.d("***********GetPart", "***********************"
				+ task_queue.size());
		if (!task_queue.empty()) {
			try {
				lastUrl = task_queue.pop();
				lastProcess = new DownloadTask(me, activity,
						FileCache.FolderTypes.ISSUE,
						FileCache.FileTypes.IMAGE);
				lastProcess.execute(lastUrl);
			} catch (EmptyStackException e) {
				e.printStackTrace();
			}
		}
	}

	public void setIssue(Issue _issue) {
		issue = _issue;
	}

	@Override
	public void onTaskPreExecute() {

	}

	@Override
	public void onTaskProgressUpdate(Integer... values) {

	}

	@Override
	public void onTaskPostExecute(String result) {
		// The task's wake lock is released here, because DownloadTask itself releases it only in
		// its cancel-with-result callback.
		lastProcess.mWakeLock.release();
		if (lastProcess.mProgressDialog != null)
			activity.hideDialog(lastProcess.mProgressDialog);

		Log.d("onTaskPostExecute", "nextDOWNLOAD!!!");
		// When the stack is empty, or a pause has set isRunning to false, the chain ends here.
		if (!task_queue.empty() && isRunning) {

			pause.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						lastUrl = task_queue.pop();
						lastProcess = new DownloadTask(me, activity,
								FileCache.FolderTypes.ISSUE,
								FileCache.FileTypes.IMAGE);
						lastProcess.execute(lastUrl);
					} catch (EmptyStackException e) {
						e.printStackTrace();
					}
				}

			}, 10);

		}
	}

	/**
	 * Created with the no-argument Handler constructor, so it runs on the looper of the thread
	 * that constructs GetPart; both next-download scheduling and pause commands go through it.
	 */
	public Handler pause = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Callers send the command as an int "STATUS" in the message bundle; other values are
			// ignored.
			int action = msg.getData().getInt("STATUS");
			switch (action) {
			// Cancelling makes the task delete its partial file, and setting isRunning to false
			// keeps onTaskPostExecute from popping more URLs.
			case 0:
				if (me != null && lastProcess != null) {
					lastProcess.cancel(true);
					Log.e("handleMessage",
							"*************CANCELLED:" + lastProcess.isCancelled());
					isRunning = false;
				}
				break;
			// The cancelled URL is still in lastUrl, so after 3000 ms it is downloaded again from
			// the start, and the chain then continues through onTaskPostExecute.
			case 1:
				isRunning = true;

				this.postDelayed(new Runnable() {

					@Override
					public void run() {
						Log.i("handleMessage", "*************RESTARTED:");
						lastProcess = new DownloadTask(me, activity,
								FileCache.FolderTypes.ISSUE,
								FileCache.FileTypes.IMAGE);
						lastProcess.execute(lastUrl);
					}

				}, 3000);
				break;

			}

		}
	};

	@Override
	public void onTaskCancelled(String result) {
		Log.e("onTaskCancelled", "!!!!!!!!!!!!!!!!!!!");
	}

	@Override
	public void onTaskCancelled() {
		Log.e("onTaskCancelled", "!!!!!!!!!!!!!!!!!!");
	}

}
