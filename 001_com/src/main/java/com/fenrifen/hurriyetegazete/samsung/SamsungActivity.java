/*
 * Asks a remote update-check endpoint whether a newer build of this app exists, then asks a
 * download endpoint for the APK link, and shows the version, the size and a single action button.
 * onCreate first looks for an APK already recorded by DBService. If there is none,
 * StubUpdateChecker posts the check URL off the main thread and hands the resultCode to
 * listener.onUpdateMessageReceive. Code 2 chains a StubDownloadChecker, whose result reaches
 * onDownloadMessageReceive; that callback stores the URI in the listener and posts changeUI to the
 * UI thread. The button's tag holds an APKFile whose downloadStatus decides whether a click starts
 * APKDownloadHandlerService or installs the file, and the bound service reports back through
 * downloadComplete and unBindServiceNow.
 */
package com.fenrifen.hurriyetegazete.samsung;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrifen.hurriyetegazete.R;
import com.fenrifen.hurriyetegazete.samsung.apkdownloadservice.APKDownloadHandlerService;
import com.fenrifen.hurriyetegazete.samsung.apkdownloadservice.APKDownloadUpdateListener;
import com.fenrifen.hurriyetegazete.samsung.apkdownloadservice.APKFile;
import com.fenrifen.hurriyetegazete.samsung.database.DBService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SamsungActivity extends Activity implements ServiceConnection,
        APKDownloadUpdateListener {

    /**
     * changeUI shows requestContainer while no APK is known and swaps to downloadContainer once an
     * APKFile is available.
     */
    LinearLayout requestContainer, downloadContainer;

    TextView versionText, sizeText, downloadText;

    Intent serviceIntent;

    /**
     * Set in onServiceConnected and cleared on disconnect, in onDestroy and in unBindServiceNow;
     * startDownload binds first when it is null.
     */
    APKDownloadHandlerService.MagazineDownloadUpdateBinder mBinder;

    /**
     * Records that bindService was called, so onDestroy unbinds only in that case.
     */
    private boolean mBound;

    public static final String TAG = "StubAPP";

    /**
     * Both checkers call these methods from their AsyncTask worker thread, so any view work inside
     * them has to be posted with runOnUiThread.
     */
    public interface StubNetworkListener {
        public void onUpdateMessageReceive(String res);

        public void onDownloadMessageReceive(String code, String uri, String size, String version);

        public String getUrl();
    }

    /**
     * One instance is shared by both checkers; its url field carries the download URI from
     * onDownloadMessageReceive to the click handler through getUrl.
     */
    StubNetworkListener listener = new StubNetworkListener() {

        // Stays empty until a download response with code 1 arrives.
        public String url = "";

        @Override
        public void onUpdateMessageReceive(String res) {

            // The code comes from the XML resultCode text; a non-numeric value throws
            // NumberFormatException on the worker thread.
            int resultcode = Integer.parseInt(res);

            // Code 2 triggers the download request, and codes 1000 and 0 each show a toast; any
            // other code does nothing.
            switch (resultcode) {
                case 2:
                    String imei = GetValuesEngine.getIMEI(SamsungActivity.this);

                    // Drops the last two characters of the value from getIMEI before sending it as
                    // encImei.
                    imei = imei.substring(0, imei.length() - 2);

                    // The download query sends the same device parameters as the update check in
                    // onCreate, plus encImei and without versionCode; pd is left empty.
                    String serverUrl = "https://vas.samsungapps.com/stub/stubDownload.as";
                    serverUrl += "?appId=com.fenrifen.hurriyetegazete";
                    serverUrl += "&encImei=" + imei;
                    serverUrl += "&deviceId=" + GetValuesEngine.getModelName();
                    serverUrl += "&mcc=" + GetValuesEngine.getMCC(SamsungActivity.this);
                    serverUrl += "&mnc=" + GetValuesEngine._getMNC(SamsungActivity.this);
                    serverUrl += "&csc=" + GetValuesEngine._getCSC();
                    serverUrl += "&sdkVer=" + GetValuesEngine.getSDKVersion();
                    serverUrl += "&pd=";
                    Log.i(TAG, serverUrl);

                    // The download request is chained from inside the update checker's background
                    // callback, so the two requests run one after the other.
                    new StubDownloadChecker(serverUrl, listener).execute();

                    break;

                case 1000:

                    // Toasts must be shown on the main thread, and this callback runs on the
                    // AsyncTask worker.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            Toast.makeText(
                                    getApplicationContext(),
                                    "There is the application but it is not updatable",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                    break;

                case 0:

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            Toast.makeText(getApplicationContext(),
                                    "There is no application of the Application ID",
                                    Toast.LENGTH_LONG).show();
                        }
                    });

                    break;
            }
        }

        @Override
        public void onDownloadMessageReceive(String code, String uri, String size, String version) {

            int resultcode = Integer.parseInt(code);

            // Only code 1 is acted on; any other code, including the 0 that the checker pairs with
            // a placeholder URI, leaves the screen unchanged.
            switch (resultcode) {
                case 1:

                    // getUrl later reads this value when the button is clicked.
                    url = uri;
                    // contentSize is treated as bytes, and two divisions by 1024 give megabytes,
                    // e.g. 5242880 becomes 5.0 and is formatted as "5.00".
                    double length = Double.parseDouble(size);
                    length = length / 1024.0;
                    length = length / 1024.0;
                    // The APKFile built here only drives the display; it has id 0 and an empty
                    // path because nothing has been downloaded yet.
                    final APKFile ffile = new APKFile();
                    ffile.setDescription("Uygulamanın yeni versiyonu indiriliyor");
                    ffile.setId(0);
                    ffile.setPath("");
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    ffile.setSize(String.format("%.2f", length));
                    ffile.setVersion(version);
                    ffile.setTitle("Stubexample");

                    // changeUI touches views, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            changeUI(ffile);
                        }
                    });

                    break;

            }

        }

        @Override
        public String getUrl() {

            return url;
        }

    };

    /*****************************************************************************************
     * Stub Download checker
     *****************************************************************************************/

    class StubDownloadChecker extends AsyncTask<Void, Void, Void> {

        String url;

        StubNetworkListener listener;

        public StubDownloadChecker(String url, StubNetworkListener listener) {

            this.url = url;
            this.listener = listener;

        }

        /**
         * Posts to url, reads the body as UTF-8 and parses it as XML. It then takes resultCode
         * from the first result element and, when that code is not "0", also reads downloadURI,
         * contentSize and versionName. A non-200 status is only logged and the listener is not
         * called.
         */
        @Override
        protected Void doInBackground(Void... arg0)
        {

            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost(url);
            HttpResponse getResponse;

            try {
                getResponse = httpClient.execute(postRequest);
                final int statusCode = getResponse.getStatusLine().getStatusCode();

                if (statusCode != HttpStatus.SC_OK) {

                    Log.w(TAG,
                            "Error " + statusCode + " for URL " + url);
                }
                else {

                    // These defaults are what the listener receives if parsing fails before they
                    // are overwritten.
                    String code = "0";

                    String downloadUrl = "";

                    String contentSize = "";

                    String versionName = "";
                    InputStream is = getResponse.getEntity().getContent();
                    String xml = GetRemoteString(is);
                    DocumentBuilderFactory factory;
                    factory = DocumentBuilderFactory.newInstance();
                    try
                    {
                        // Refuse DTDs so the response cannot pull in external entities
                        try {
                            // Parsers that do not support this feature throw here; the exception
                            // is ignored and parsing continues without the setting.
                            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException e) {
                        }
                        DocumentBuilder builder = factory.newDocumentBuilder();

                        InputSource is1 = new InputSource();
                        is1.setCharacterStream(new StringReader(xml));
                        Document doc = builder.parse(is1);
                        NodeList nl = doc.getElementsByTagName("result");

                        // Only the first result element is read; if it is missing the cast yields
                        // null and the resulting exception is caught below.
                        Element result = (Element) nl.item(0);
                        // Takes the text of the first child node of the first resultCode element.
                        code = (result.getElementsByTagName("resultCode").item(0)
                                .getChildNodes().item(0).getNodeValue()).toString();

                        if (!code.equalsIgnoreCase("0")) {

                            downloadUrl = (result.getElementsByTagName("downloadURI")
                                    .item(0).getChildNodes().item(0).getNodeValue()).toString();
                            contentSize = (result
                                    .getElementsByTagName("contentSize").item(0)
                                    .getChildNodes().item(0).getNodeValue()).toString();
                            versionName = (result.getElementsByTagName("versionName")
                                    .item(0).getChildNodes().item(0).getNodeValue()).toString();

                        }
                        else {

                            // This placeholder is sent for code 0, which onDownloadMessageReceive
                            // does not act on.
                            downloadUrl = "CDDATA";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs even when parsing threw part way, so the listener may get "0" with
                    // empty strings or a code with only some fields filled.
                    listener.onDownloadMessageReceive(code, downloadUrl, contentSize, versionName);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the client's connections are released whether the request
                // succeeded, failed or returned early.
                httpClient.getConnectionManager().shutdown();
            }

            return null;
        }

    }

    /*****************************************************************************************
     * Stub Update checker
     *****************************************************************************************/

    class StubUpdateChecker extends AsyncTask<Void, Void, Void> {

        String url;

        StubNetworkListener listener;

        public StubUpdateChecker(String url, StubNetworkListener listener) {

            this.url = url;
            this.listener = listener;

        }

        /**
         * Makes the same request and parses the same result element as StubDownloadChecker but
         * reads only resultCode. Unlike that checker, a parse failure returns without calling the
         * listener, so nothing reaches the UI.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost(url);
            HttpResponse getResponse;

            try {
                getResponse = httpClient.execute(postRequest);
                final int statusCode = getResponse.getStatusLine().getStatusCode();

                if (statusCode != HttpStatus.SC_OK) {
                    Log.w(TAG,
                            "Error " + statusCode + " for URL " + url);
                }
                else {
                    String code = "0";
                    HttpEntity getResponseEntity = getResponse.getEntity();
                    InputStream is = getResponseEntity.getContent();
                    String xml = GetRemoteString(is);
                    try
                    {
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        // Refuse DTDs so the response cannot pull in external entities
                        try {
                            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException e) {
                        }
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        InputSource is1 = new InputSource();
                        is1.setCharacterStream(new StringReader(xml));
                        Document doc = db.parse(is1);

                        NodeList nl = doc.getElementsByTagName("result");
                        Element result = (Element) nl.item(0);
                        code = (result.getElementsByTagName("resultCode").item(0)
                                .getChildNodes().item(0).getNodeValue()).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The finally block below still runs, so the connection manager is shut
                        // down on this path too.
                        return null;
                    }

                    // Invoked on the worker thread; onUpdateMessageReceive may start the download
                    // request from here.
                    listener.onUpdateMessageReceive(code);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            return null;
        }
    }

    /**
     * Builds the title-less layout and then decides between an immediate network check and showing
     * a stored APK. It also wires the button that drives the download and install steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_appupdate);
        requestContainer = (LinearLayout) findViewById(R.id.appupdate_request_container);
        downloadContainer = (LinearLayout) findViewById(R.id.appupdate_download_container);
        versionText = (TextView) findViewById(R.id.appupdate_version);
        sizeText = (TextView) findViewById(R.id.appupdate_size);
        downloadText = (TextView) findViewById(R.id.appupdate_download);
        // A stored APK skips both network requests and goes straight to the download view.
        APKFile apkFile = DBService.getShatedInstance(SamsungActivity.this).isAPKFileDownloaded();
        if (apkFile == null) {
            String serverUrl = "https://vas.samsungapps.com/stub/stubUpdateCheck.as";
            serverUrl += "?appId=com.fenrifen.hurriyetegazete";
            // versionCode is fixed at 1 in the query.
            serverUrl += "&versionCode=1";
            serverUrl += "&deviceId=" + GetValuesEngine.getModelName();
            serverUrl += "&mcc=" + GetValuesEngine.getMCC(SamsungActivity.this);
            serverUrl += "&mnc=" + GetValuesEngine._getMNC(SamsungActivity.this);
            serverUrl += "&csc=" + GetValuesEngine._getCSC();
            serverUrl += "&sdkVer=" + GetValuesEngine.getSDKVersion();
            serverUrl += "&pd=";

            new StubUpdateChecker(serverUrl, listener).execute();
        }
        else {
            changeUI(apkFile);
        }

        // The click reads the APKFile that changeUI put in the button's tag.
        downloadText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                APKFile file = (APKFile) arg0.getTag();

                // Status 0 is marked as 1 and starts the download; status 1 ignores clicks; any
                // other status installs the file.
                if (file.getDownloadStatus() == 0) {
                    file.setDownloadStatus(1);
                    arg0.setTag(file);
                    // The URL comes from the listener, not from the APKFile, so it is whatever the
                    // last code-1 download response supplied.
                    startDownload(listener.getUrl(), file.getDescription(), file.getTitle(),
                            file.getVersion(), file.getSize());
                    downloadText.setText("İndiriliyor");
                } else if (file.getDownloadStatus() != 1)
                {
                    startSetup(file);
                }
            }
        });
    }

    /**
     * A null file shows the request view. Otherwise it fills version and size, the size with an "
     * MB" suffix, and stores the file in the button's tag. The button label follows downloadStatus
     * with the same three cases the click handler uses.
     */
    private void changeUI(APKFile apkFile) {

        if (apkFile == null) {
            requestContainer.setVisibility(View.VISIBLE);
            downloadContainer.setVisibility(View.GONE);
        } else {

            requestContainer.setVisibility(View.GONE);
            downloadContainer.setVisibility(View.VISIBLE);

            versionText.setText("Version : v." + apkFile.getVersion());
            sizeText.setText("Boyut : " + apkFile.getSize() + " MB");
            downloadText.setTag(apkFile);
            if (apkFile.getDownloadStatus() == 0)
                downloadText.setText("İndir");
            else if (apkFile.getDownloadStatus() == 1)
                downloadText.setText("İndiriliyor");
            else
                downloadText.setText("Yükle");
        }
    }

    /**
     * Binds only when the download service is already running, so a download started earlier
     * reports to this new activity instance.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (isDownloadHandlerServiceRunning()) {
            serviceIntent = new Intent(this, APKDownloadHandlerService.class);
            bindService(serviceIntent,
                    this,
                    Context.BIND_AUTO_CREATE);
            mBound = true;
        }
    }

    /**
     * Clears the listener before unbinding so the service stops calling into an activity that is
     * being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mBound) {
            if (mBinder != null)
                mBinder.setDownloadUpdateListener(null);
            unbindService(this);
            mBound = false;
            mBinder = null;
        }
        super.onDestroy();
    }

    /**
     * Matches running services by the fully qualified service class name and returns true on the
     * first match.
     */
    private boolean isDownloadHandlerServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if ("com.fenrifen.hurriyetegazete.samsung.apkdownloadservice.APKDownloadHandlerService"
                    .equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes the stream as UTF-8 in 65536-char chunks until read returns a non-positive count,
     * and logs the whole body. On an IOException it logs the error and returns "", because strRet
     * is assigned only after the loop finishes.
     */
    private String GetRemoteString(InputStream source) {
        String strRet = "";

        try {
            char[] arr = new char[65536];
            StringBuilder buf = new StringBuilder();
            Reader ins = null;
            int numChars;
            ins = new InputStreamReader(source, "UTF-8");
            try
            {
                while ((numChars = ins.read(arr, 0, arr.length)) > 0)
                {
                    buf.append(arr, 0, numChars);
                }
            }
            finally
            {
                // Closing the reader in finally also closes the underlying response stream, even
                // if reading fails.
                ins.close();
            }

            strRet = buf.toString();
            Log.i(TAG, strRet);
        } catch (IOException e) {
            Log.e(TAG, "Failed reading response", e);
        }

        return strRet;
    }

    /**
     * Binds when no binder is held yet, then passes URL, description, title, version and size as
     * intent extras. startService keeps the download running independently of the binding.
     */
    public void startDownload(final String URL, final String description, final String title,
            String version, String size) {
        if (mBinder == null) {
            serviceIntent = new Intent(this,
                    APKDownloadHandlerService.class);
            bindService(serviceIntent,
                    this,
                    Context.BIND_AUTO_CREATE);
            mBound = true;
        }
        serviceIntent.putExtra("DownloadHandlerService.downloadpath", URL);
        serviceIntent.putExtra("DownloadHandlerService.description", description);
        serviceIntent.putExtra("DownloadHandlerService.title", title);
        serviceIntent.putExtra("DownloadHandlerService.version", version);
        serviceIntent.putExtra("DownloadHandlerService.size", size);
        startService(serviceIntent);
    }

    public void saveAPKFile() {

    }

    /**
     * Copies the file at path into the app's private file "tmp.apk" using an 8192-byte buffer and
     * returns that file's location. The File is returned even if the copy failed.
     */
    private File prepareApk(String path) {
        final String apk = "tmp.apk";
        final int bufSize = 8192;
        final byte[] buf = new byte[bufSize];
        int read = 0;

        InputStream in = null;
        FileOutputStream out = null;

        try {
            in = new FileInputStream(path);
            out = openFileOutput(apk, MODE_WORLD_READABLE);

            // read returns -1 at end of stream, which ends the loop; a 0 would only come from an
            // empty buffer.
            while ((read = (in.read(buf))) >= 0) {
                out.write(buf, 0, read);
            }
        } catch (IOException e) {
            Log.i("InstallApk", "Failed transferring", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

        File dir = getFileStreamPath(apk);
        return dir;
    }

    /**
     * Casts the binder to the service's binder type and registers this activity to receive
     * downloadComplete and unBindServiceNow.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        mBinder = (APKDownloadHandlerService.MagazineDownloadUpdateBinder) service;
        mBinder.setDownloadUpdateListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        mBinder.setDownloadUpdateListener(null);
        mBinder = null;
    }

    /**
     * The finished file's downloadStatus decides the button label that changeUI sets.
     */
    @Override
    public void downloadComplete(APKFile file) {
        changeUI(file);
    }

    /**
     * Installs through ApplicationManager when the recorded path exists, and shows the cause's
     * message, or the exception's own message, as a toast on failure. When the file is gone it
     * resets to the request view and clears the database, so the next onCreate runs the network
     * check again.
     */
    public void startSetup(APKFile file) {
        File f = new File(file.getPath());
        if (f.exists()) {
            try {
                ApplicationManager am = new ApplicationManager(this);
                am.installPackage(f.getAbsolutePath().toString());
            } catch (Exception e) {
                final String cuese = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        Toast.makeText(getApplicationContext(), cuese, Toast.LENGTH_LONG).show();
                    }
                });

                Log.i("error", "Package install failed", e);
            }
        } else {
            changeUI(null);
            DBService.getShatedInstance(getApplicationContext()).clearAllDB();
        }
    }

    /**
     * The service calls this through the listener. It unbinds, stops the service when an intent is
     * known, and drops the binder, so the next startDownload binds again.
     */
    @Override
    public void unBindServiceNow() {

        unbindService(this);
        mBound = false;
        if (serviceIntent != null)
            stopService(serviceIntent);
        mBinder = null;
    }
}
