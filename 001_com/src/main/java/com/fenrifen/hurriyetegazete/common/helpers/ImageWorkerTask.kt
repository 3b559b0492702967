/*
 * Downloads the page images and thumbnails of a Newspaper on a background thread and saves them as
 * JPEG files in a folder under the app's files directory named after today's date. doInBackground
 * walks each part's pages and skips any file that isImageSaved already finds. It passes each
 * missing URL to downloadImage, which decodes the stream to a Bitmap and hands it to saveImage.
 * isImageSaved checks a folder fixed at construction, while saveImage rebuilds the folder from the
 * clock at save time, so both depend on the same dd-MM-yyyy pattern.
 */
package com.fenrifen.hurriyetegazete.common.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ImageWorkerTask(var items: Newspaper,
                      var context: Context,
                      var appHelpers: AppHelpers) : AsyncTask<Unit, Unit, Unit>() {

    /**
     * Computed once when the task is created, so every existence check in this run looks in the
     * same dated folder.
     */
    private var localDirectoryPath: String = localDirectoryPath()

    override fun doInBackground(vararg params: Unit?) {
        // Read once per run. When it is null, no per-part choice is stored and the part's preload
        // flag decides instead.
        val downloadOption: List<ArchiveItem>? = appHelpers.downloadOption

        for (music in items.parts!!) {
            Log.d("GAZETE ADI","${music.name}")

            loop@ for (images in music.pages) {
                if (images.fullNameUrl != null) {
                    // The check appends .jpg because saveImage adds that extension to the bare
                    // name given to downloadImage.
                    if (!isImageSaved(images.name!! + ".jpg"))
                    {
                        downloadImage(images.fullNameUrl!!, images.name!!,0)
                        Log.d("GAZETE fullNameUrl",images.fullNameUrl!!)
                    }
                }
                // Thumbnails are fetched for every visited page. thumbName and fullThumbNameUrl
                // are forced non-null here, unlike fullNameUrl.
                if (!isImageSaved(images.thumbName!! + ".jpg")) {
                    Log.d("GAZETE thumbName",images.thumbName!!)
                    downloadImage(images.fullThumbNameUrl!!, images.thumbName!!,0)
                }

                // Only the first page is fetched for parts that are unchecked or not preloaded
                if (downloadOption != null) {
                    // This runs after the current page's images are handled, so a part's first
                    // page is fetched before an unchecked entry ends its page loop. Checked or
                    // unmatched parts go on to their next page.
                    for (i in downloadOption.indices) {
                        if(downloadOption[i].id == music.id){
                            if(downloadOption[i].isChecked){
                                Log.d("PRELOAD DURUM true", downloadOption[i].name + "  -  " + downloadOption[i].isChecked)
                            }else{
                                Log.d("PRELOAD DURUM false", downloadOption[i].name + "  -  " + downloadOption[i].isChecked)
                                break@loop
                            }
                        }
                    }
                }else{
                    // This plain break sits directly in the page loop, so it ends only this part's
                    // pages and the outer loop moves on to the next part.
                    if (music.preload == "False"){
                        Log.d("GAZETE preload","False")
                        break
                    }
                }

            }
            Log.d("GAZETE çizgi","------------------------------------")
        }
    }

    /**
     * Each failure recurses with tryCount + 1. Calls with tryCount 0 to 4 run and 5 returns at
     * once, so there are at most five attempts, and the caller is never told of a failure.
     */
    fun downloadImage(imageUrl: String, imageName: String, tryCount: Int): Unit {
        var myFileUrl: URL? = null
        var imageBitmap: Bitmap?

        if(tryCount > 4){
            return
        }

        try {
            myFileUrl = URL(imageUrl)
            val conn: URLConnection = myFileUrl!!.openConnection()
            conn!!.setReadTimeout(20000)
            conn!!.setConnectTimeout(20000)
            conn!!.setDoInput(true)
            conn!!.connect()

            val `is`: InputStream? = conn!!.getInputStream()

            if(`is` != null)
            {
                try {
                    val options = BitmapFactory.Options()
                    // Full decoding with sampling on older devices and RGB_565 to reduce memory use.
                    options.inJustDecodeBounds = false

                    // On API 19 and lower, inSampleSize 2 halves each dimension, so a 2000 x 3000
                    // page decodes to 1000 x 1500, a quarter of the pixels.
                    if (android.os.Build.VERSION.SDK_INT <= 19) {
                        options.inSampleSize = 2
                    }

                    options.inPreferredConfig = Bitmap.Config.RGB_565

                    imageBitmap = BitmapFactory.decodeStream(`is`, null, options)

                    // A null result from decodeStream saves nothing and does not retry.
                    if(imageBitmap != null){
                        saveImage(context, imageBitmap, imageName)
                        imageBitmap.recycle()
                    }
                    `is`.close()
                }catch(e: Exception){
                    // A failure while decoding or saving starts a new attempt before this stream
                    // is closed.
                    downloadImage(imageUrl,imageName,tryCount + 1)
                    `is`.close()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Connection errors are reported to Crashlytics before the retry; decode errors caught
            // above are not.
            FirebaseCrashlytics.getInstance().recordException(e)
            downloadImage(imageUrl,imageName,tryCount + 1)
        }
    }

    /**
     * Writes to <filesDir>/<today as dd-MM-yyyy>/<imageName>.jpg, creating the folder when it is
     * missing, and returns that absolute path. Write errors are only printed.
     */
    private fun saveImage(context: Context, b: Bitmap, imageName: String): String {

        val currentDate = Calendar.getInstance().time
        val currentDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(currentDate)

        val cacheDirectory = File(context.getFilesDir().absolutePath
                + File.separator + currentDateFormat)


        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }

        val f = File(cacheDirectory, "$imageName.jpg")

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(f)

            // API 19 and lower save at quality 75 to match the sampled decode.
            var quality = if (Build.VERSION.SDK_INT <= 19) 75 else 100
            b.compress(Bitmap.CompressFormat.JPEG, quality, fos)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return f.absolutePath
    }

    private fun localDirectoryPath(): String {
        val currentDate = Calendar.getInstance().time
        val currentDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(currentDate)

        return context.filesDir.absolutePath + File.separator + currentDateFormat
    }

    private fun  isImageSaved(imageName: String): Boolean {
        val file = File(localDirectoryPath, imageName)
        return file.exists()
    }
}
