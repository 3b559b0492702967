/*
 * Fetches the latest issue date and some feature flags from a publication web service on a
 * background thread, then reconciles the date with IssueCache on the UI thread. getInstance hands
 * out one shared instance, and getInstanceClear replaces it, since an AsyncTask instance can be
 * executed only once. doInBackground builds the request URL, parses the JSON into public fields
 * and returns issueDate; onPostExecute works from that date.
 */
package com.fenrifen.hurriyetegazete.task;

import android.os.Build;
import android.util.Log;

import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.fenrifen.hurriyetegazete.IssueCache;
import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.common.HttpClient;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPublication extends CustomAsyncTask<String, String, String> {

    private static final String TAG = GetPublication.class.getSimpleName();
    private static final HttpClient HTTP_CLIENT = new HttpClient();
    private static GetPublication me;

    /**
     * The two %s slots take the app version and the hurpass id. The udid and model are fixed once,
     * when the class is first loaded, and spaces in the model become underscores.
     */
    private static final String PUBLICATION_SERVICE_URL = "http://publication-service.example/publication_hur.aspx?yayinkodu=jalrefen&version=%s&hurpassuserid=%s&udid="+JalrefenUtils.getUdid()+"&model="+Build.MODEL.replace(" ", "_");

    private static final String PUBLICATION_SERVICE_URL_SAMSUNG = "http://publication-service.example/publication_hur.aspx?yayinkodu=jalrefen&version=%s&FromSamsungStoreApps=1&hurpassuserid=%s&udid="+JalrefenUtils.getUdid()+"&model="+Build.MODEL.replace(" ", "_");

    /**
     * Stays null until a response supplies latestIssue, and it also serves as the task's result.
     */
    public String issueDate;

    public boolean promoCodeEnabled;
    public boolean logoutEnabled;
    public boolean checkautorenewalsubscription = false;

    private GetPublication() {

    }

    public static GetPublication getInstance() {

        if (me == null) {

            me = new GetPublication();
        }

        return me;
    }

    public static GetPublication getInstanceClear() {

        me = new GetPublication();
        return me;
    }


    protected String doInBackground(String... params) {

        String issueJSON = "";

        // The Samsung URL is chosen only when the resource string is exactly "true".
        boolean isSamsungStoreApp = JalrefenApplication.getContext().getString(R.string.samsung_store_apk).equals("true") ? true : false;

        String serviceUrl = "";

        if (isSamsungStoreApp) {
            serviceUrl = String.format(PUBLICATION_SERVICE_URL_SAMSUNG, JalrefenApplication.getInstance().version, JalrefenUtils.getHurpassId());
        } else {
            serviceUrl = String.format(PUBLICATION_SERVICE_URL, JalrefenApplication.getInstance().version, JalrefenUtils.getHurpassId());
        }

        issueJSON = HTTP_CLIENT.getJSONFromUrl(serviceUrl);

        Log.d("GETPUBLICATION_JSON", "" + issueJSON.toString());

        // Each getString throws when its key is absent. Fields parsed before a missing key keep
        // the new values, and the rest keep their previous ones.
        try { // parse json
            JSONObject jsonObj = new JSONObject(issueJSON);
            issueDate = jsonObj.getString("latestIssue");
            promoCodeEnabled = jsonObj.getString("promocodeenabled").equals("true");
            logoutEnabled =  jsonObj.getString("logoutEnabled").equals("true");
            checkautorenewalsubscription = jsonObj.getString("checkautorenewalsubscription").equals("true");

            Log.d("GETPUBLICATION", "promoCodeEnabled : " + this.promoCodeEnabled + ", logoutEnabled : " +  this.logoutEnabled);
        } catch (JSONException e) {
            Log.e(TAG, "error in get publition service response", e);
        }

        return issueDate;
    }

    @Override
    protected void onPostExecute(String result) {

        if (result != null) {

            String currentIssueDate = IssueCache.getInstance().getLatestIssueDate();

            // Example: the cache holds "A" and the service returns "B", so the cache is cleared
            // before "B" is stored.
            boolean isNewDay = !issueDate.equals(currentIssueDate);

            if (isNewDay) {
                IssueCache.getInstanceClear();
            }

            // Runs after the possible clear, so the date goes to the instance that getInstance
            // returns from then on.
            IssueCache.getInstance().setLatestIssueDate(issueDate);
        }
    }

    public String getIssueDate() {
        return issueDate;
    }
}
