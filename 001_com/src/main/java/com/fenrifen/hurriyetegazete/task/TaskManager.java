/*
 * Static helpers around the shared GetPublication task. One starts it unless it is already
 * running, another blocks for its result with a timeout, and a private one loads a canned issue
 * from a raw resource into IssueCache.
 */
package com.fenrifen.hurriyetegazete.task;

import android.content.Context;
import android.util.Log;

import com.fenrifen.hurriyetegazete.IssueCache;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.models.Issue;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class TaskManager {

    /**
     * GetPublication task timeout value in seconds
     */
    private static final int TIMEOUT = 60;


    /**
     * Bu Task en son basılan gazete için  son basım tarihini veriyor.
     */
    public static void executeGetLatestIssueDateTask() {

        GetPublication getLatestIssueTask = GetPublication.getInstance();
        // Keeps the shared instance from being started a second time while it is running.
        if (!getLatestIssueTask.isExecuting()) {
            getLatestIssueTask.execute();
        }
    }

    private static Issue getDummyIssue(Context context) {

        String sampleIssueDate = "2014-06-01";
        // If the raw text fails to parse, dummyIssue stays null, and null is still cached under
        // the sample date.
        String response = Utils.readRawTextFile(context, R.raw.issue_hur_response);
        Issue dummyIssue = null;
        try {
            dummyIssue = new Issue(sampleIssueDate, response);
        } catch (JSONException e) {
            Log.e("", e.getMessage());
        }

        IssueCache issueCache = IssueCache.getInstance();
        issueCache.setLatestIssueDate(sampleIssueDate);
        issueCache.put(sampleIssueDate, dummyIssue);

        return dummyIssue;
    }

    /**
     * Blocks the calling thread for up to TIMEOUT seconds. It returns null after an interruption,
     * a failed task or a timeout, once the stack trace has been printed.
     */
    public static String requestLatestIssue(GetPublication getLatestIssueTask) {

        String latestIssueDate = null;
        try {
            latestIssueDate = getLatestIssueTask.get(TIMEOUT, TimeUnit.SECONDS);

        } catch (InterruptedException e1) {

            e1.printStackTrace();
        } catch (ExecutionException e1) {

            e1.printStackTrace();
        } catch (TimeoutException e1) {
            e1.printStackTrace();
        }

        return latestIssueDate;
    }


}
