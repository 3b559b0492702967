/*
 * Deletes, on an AsyncTask background thread, every folder under the app's files directory except
 * today's. todayFile builds today's folder from the date in dd-MM-yyyy form and creates it if
 * missing. deleteFiles then compares each subdirectory against that folder. Any exception is
 * printed and reported to Crashlytics, so a failed cleanup never reaches the caller.
 */
package com.fenrifen.hurriyetegazete.common.helpers

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class DeleteCachaTask(var context: Context) : AsyncTask<Unit, Unit, Unit>() {

    fun todayFile(): File {
        val currentDate: Date
        val formatter: SimpleDateFormat
        val date_now: String

        // Folder named after today's date; created if missing
        currentDate = Calendar.getInstance().time
        formatter = SimpleDateFormat(
                "dd-MM-yyyy", Locale.getDefault()
        )
        date_now = formatter.format(currentDate)
        // File equality compares paths, so the match in deleteFiles depends only on this path
        // string.
        val fileDir = context.filesDir.absolutePath + File.separator + date_now
        val directory = File(fileDir)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }


    fun deleteFiles() {
        try{
            val todayDirectory = todayFile()

            val absoluteFilePath = context.filesDir.absolutePath
            val filesDirectory = File(absoluteFilePath)

            // Only directories other than today's and .Fabric are touched; plain files in filesDir
            // are kept. Each directory's direct children are deleted first, because File.delete
            // removes only empty folders.
            for (file in filesDirectory.listFiles()) {
                if (file.isDirectory) {
                    if (file != todayDirectory) {
                        if (file.name != ".Fabric") {
                            Log.d("Dosyalar sil bunu", file.name)
                            file.listFiles().forEach {
                                it.delete()
                            }
                            file.delete()

                        }
                    } else {
                        Log.d("Dosyalar bunu silme", file.name)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    override fun doInBackground(vararg params: Unit) {
        deleteFiles()
    }

}
