/*
 * Splash screen that runs startup loading as a chain before opening the main screen. With a
 * network it loads download options, then the newspaper list, then, for a signed-in user, the
 * subscription status, storing results in appHelpers. Without a network it just waits half a
 * second. Every path ends in navigateToMain, and onCreate also schedules a daily repeating
 * broadcast alarm.
 */
package com.fenrifen.hurriyetegazete.ui.splash

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.common.helpers.OfflineAlarmManager
import com.fenrifen.hurriyetegazete.common.helpers.OfflineDownloadReceiver
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.ui.main.MainActivity
import java.util.Calendar

class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the injected factory; every loading step goes through it, so none
     * may run before that assignment.
     */
    private lateinit var mSplashViewModel:SplashViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBar()
        //Start Splash
        mSplashViewModel = ViewModelProviders.of(this,viewModelFactory).get(SplashViewModel::class.java)
        // Offline, the whole loading chain is skipped and the main screen opens after a 500 ms
        // delay.
        if(appHelpers.isNetworkAvailable) {
            loadDownloadOptions()
        }else{
            Handler().postDelayed({
                navigateToMain()
            },500)
        }
        setupOfflineWorkAlarm()
    }

    /**
     * Last step of the chain: with no user the status is never requested. SUCCESS stores the
     * returned status before navigating, ERROR navigates without storing, and other statuses do
     * nothing, leaving the observer waiting.
     */
    private fun subscription(){
        if (appHelpers.user!=null){
            mSplashViewModel.getSubscriptionStatus_().observe(this, androidx.lifecycle.Observer {
                when(it?.status){
                    Status.SUCCESS->{
                        appHelpers.setSubscriptionStatus(it.data!!)
                        navigateToMain()
                    }
                    Status.ERROR->{
                        navigateToMain()
                    }
                    else->{
                    }
                }
            })
        }else{
            navigateToMain()
        }
    }

    /**
     * Second step: only SUCCESS goes on to the subscription check, while ERROR skips it and opens
     * the main screen.
     */
    private fun getNewspaperList(){
        mSplashViewModel.getNewsPaperList(this){
            when(it.status){
                Status.SUCCESS -> {
                    subscription()
                }
                Status.ERROR -> {
                    navigateToMain()
                }
                else -> {
                }
            }
        }
    }

    override fun getContentView(): Int
        = R.layout.activity_splash

    /**
     * finish() removes the splash, so Back from the main screen does not return to it.
     */
    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }



    private fun hideStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * First step: options are stored only on SUCCESS, but both SUCCESS and ERROR continue to the
     * newspaper list.
     */
    private fun loadDownloadOptions() {
        mSplashViewModel.loadDownloadOption(this){
            when(it.status){
                Status.SUCCESS -> {
                    appHelpers.setDownloadOption(it.data!!.data)
                    getNewspaperList()
                }
                Status.ERROR -> {
                    getNewspaperList()
                }
                else -> {
                }
            }
        }

    }

    private fun setupOfflineWorkAlarm() {
        val context: Context = this
        val intent1 = Intent(context, OfflineDownloadReceiver::class.java)
        val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val requestCode = 0
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                requestCode,
                Intent(
                    context,
                    OfflineAlarmManager::class.java
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        // Only the hour is set, so minutes and seconds keep their current values; launched at
        // 14:37, the first trigger is 09:37 today, already in the past.
        calendar.set(Calendar.HOUR_OF_DAY, 9)
        try {
            // Clears any alarm held under an equal PendingIntent before rescheduling; a failure is
            // only reported to Crashlytics and scheduling still proceeds.
            alarmManager.cancel(pendingIntent)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)

        }
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            (calendar.getTimeInMillis()),
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

}
