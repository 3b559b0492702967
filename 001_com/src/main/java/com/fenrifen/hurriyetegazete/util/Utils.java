package com.fenrifen.hurriyetegazete.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.jalrefen.clicks.Clicks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers of the older screens: connection and device checks, the issue date format
 * (yyyy-MM-dd) and its display forms, files, hashing and the click events.
 */
public class Utils {
    private static final String TAG = "Utils";
    private static final String ISSUE_DATE = "yyyy-MM-dd";
    private static final String DISPLAY_DATE = "dd.MM.yyyy";
    private static Context context;

    public static boolean isFacebookDialogOpen = false;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isTablet() {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void debugLog(String message) {
        debugLog(TAG, message);
    }

    public static void debugLog(String tag, String message) {
        if (JalrefenUtils.DEBUG) Log.d(tag, message);
    }

    /** Records a screen view through the click analytics, in the background. */
    public static void startJalrefenClicks(String screenName, String label, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Clicks.setEventName(screenName);
        Clicks.setScreenName(screenName);
        Clicks.setLabel(label);
        Clicks.setPathName(path.isEmpty() ? "/" : path);
        Clicks.setNewsCategory("egazete");
        Clicks.setPortal("egazete");
        Clicks.setDomain(context.getPackageName());
        Clicks.setBaseURL("app://" + context.getPackageName());
        Clicks.setAppID(context.getPackageName());
        Clicks.setShortID(1L);
        Clicks.setVersion(JalrefenApplication.version);
        Clicks.setHurPassID(JalrefenUtils.getHurpassId());
        Clicks.setBrowserLanguage(Locale.getDefault().getLanguage());
        Clicks.setResolution(metrics.widthPixels + "x" + metrics.heightPixels);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Clicks.Service();
            }
        }, "clicks").start();
    }

    public static Date convertToDate(String issueDate) {
        if (issueDate == null) return null;
        try {
            return new SimpleDateFormat(ISSUE_DATE, Locale.US).parse(issueDate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar convertToCalendar(String issueDate) {
        Date date = convertToDate(issueDate);
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String convertToDateString(Date date) {
        return new SimpleDateFormat(ISSUE_DATE, Locale.US).format(date);
    }

    public static String convertToDateString(Calendar calendar) {
        return convertToDateString(calendar.getTime());
    }

    /** The caption of an archive cell for an issue date. */
    public static String getFormattedArchiveDate(String issueDate) {
        Date date = convertToDate(issueDate);
        return date == null ? issueDate : new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(date);
    }

    /** The issue date behind an archive cell's caption, or null. */
    public static Date getDateFromArchiveString(String caption) {
        try {
            return new SimpleDateFormat(DISPLAY_DATE, Locale.US).parse(caption);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A service date (yyyy-MM-dd, optionally with a time) in display form. */
    public static String formatHistoryDate(String serviceDate) {
        Date date = serviceDate == null || serviceDate.length() < 10 ? null : convertToDate(serviceDate.substring(0, 10));
        return date == null ? serviceDate : new SimpleDateFormat(DISPLAY_DATE, Locale.US).format(date);
    }

    /** Now, as the crossword service takes start and finish times. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getVersion() {
        return JalrefenApplication.version;
    }

    public static String getMD5EncryptedString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file's text, or null when it can't be read. */
    public static String readTextFile(File file) {
        try (InputStream is = new FileInputStream(file)) {
            return read(is);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readRawTextFile(Context context, int resId) {
        try (InputStream is = context.getResources().openRawResource(resId)) {
            return read(is);
        } catch (IOException e) {
            return null;
        }
    }

    /** The stream's text, read to its end. */
    public static String read(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
