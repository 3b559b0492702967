/*
 * Handles a broadcast by asking the repository to load the newspaper list for today's date,
 * formatted as yyyy-MM-dd, using the ids of the stored user.
 */
package com.fenrifen.hurriyetegazete.common.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenrifen.hurriyetegazete.model.response.UserInfo
import com.fenrifen.hurriyetegazete.repository.Repository
import dagger.android.AndroidInjection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class OfflineAlarmManager : BroadcastReceiver() {

    @Inject
    lateinit var appHelpers: AppHelpers

    @Inject
    lateinit var repository: Repository

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection must run before appHelpers and repository are read, because both are lateinit.
        AndroidInjection.inject(this, context)

        val currentDate = Calendar.getInstance().time
        val currentDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate)

        val user: UserInfo? = appHelpers.user
        // Without a stored user, both ids are sent as the text "null". With a user,
        // appHelpers.userId must be non-null or the !! throws.
        var userInfoId = "null"
        var id = "null"

        if (user != null) {
            userInfoId = user.id
            id = appHelpers.userId!!
        }

        // The empty observer subscribes without a lifecycle and ignores whatever is emitted.
        repository.loadNewspaperList(id,userInfoId,currentDateFormat).observeForever { }
    }

}
