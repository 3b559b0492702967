/*
 * Supplies the swipeable pages of one newspaper issue to a ViewPager. For each position it
 * inflates a zoomable PhotoView, may overlay a tappable area for the page's first link hotspot,
 * and loads the page image. The image comes from a dated folder under the app's files directory
 * when the issue is checked in the download options and the file exists; otherwise it comes from
 * the page URL. The inflated layout is itself the page key, which is why isViewFromObject compares
 * identity and destroyItem removes it directly. Tapping the image calls viewHideShow, and zooming
 * to about 3x or back to about 1x logs analytics events.
 */
package com.fenrifen.hurriyetegazete.ui.detail

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter

import com.github.chrisbanes.photoview.PhotoView
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.common.helpers.range
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NewspaperDetailViewPagerAdapter(
    private var newspaperId: Int,
    private val pages: ArrayList<NewspaperPartPages>,
    private val context: Context,
    private val appHelpers: AppHelpers,
    private val viewHideShow: () -> Unit
) : PagerAdapter() {

    /**
     * Folder for saved page images: the app's files directory joined with today's date formatted
     * as dd-MM-yyyy.
     */
    private var localDirectoryPath: String

    init {
        // Computed once here, so this adapter keeps using the folder for the day it was created,
        // even after midnight.
        localDirectoryPath = localDirectoryPath()
    }

    private fun localDirectoryPath(): String {
        val calendar = Calendar.getInstance()
        val time: Date = calendar.time
        val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(time)
        return context.filesDir.absolutePath + File.separator + date
    }

    /**
     * Looks for imageName inside the dated folder. Returns whether it exists together with its
     * full path, and the path is returned even when the file is missing.
     */
    private fun isImageSaved(imageName: String): Pair<Boolean, String> {
        val file = File(localDirectoryPath, imageName)
        return Pair(file.exists(), file.path)
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * instantiateItem returns the inflated layout as the key, so a view matches its key only when
     * it is the same object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false, so the layout is added to the pager explicitly at the
        // end, after the hotspot and image setup.
        val layout =
            inflater.inflate(
                R.layout.item_newspaper_detail_viewpager,
                collection,
                false
            ) as ViewGroup
        val item = pages[position]
        val image = layout.findViewById<View>(R.id.imgDetail) as PhotoView

        // Logs zoom-in when range places the scale within 2.97–3.05, and zoom-out within
        // 0.98–1.05. Scales in between log nothing.
        image.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
            if (scaleFactor.range(2.97f, 3.05f)) {
                GTMHelper.logEvent("pages", "pdf", "zoom-in")
            }
            if (scaleFactor.range(0.98f, 1.05f)) {
                GTMHelper.logEvent("pages", "pdf", "zoom-out")
            }
        }
        // Only the first hotspot is used, and only when its type is "link". Any other hotspots get
        // no overlay.
        if (item.hotspots != null) {
            if (item.hotspots.isNotEmpty()) {
                if (item.hotspots[0]!!.type == "link") {

                    // creating RelativeLayout
                    val relativeLayout = RelativeLayout(context)

                    val displayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                        displayMetrics
                    )
                    // Hotspot positions are scaled to the full display size, not to the pager's or
                    // the image's own bounds.
                    val pdfAreaWidth = displayMetrics.widthPixels
                    val pdfAreaHeight = displayMetrics.heightPixels

                    // These divisors map the rect from a 1517 x 2420 space onto the screen. On a
                    // 1080-wide screen the width ratio is about 1.405, so a rect X of 600 gives a
                    // left margin of about 427 px.
                    val rapport_getPhysicalWidth = 1517f / pdfAreaWidth
                    val rapport_getPhysicalHeight = 2420f / pdfAreaHeight

                    // Each result is truncated to whole pixels by toInt. The rect and its fields
                    // are forced non-null, so a link hotspot without a rect throws here.
                    val topMargin = (item.hotspots[0]!!.rect!!.Y / rapport_getPhysicalHeight).toInt()
                    val leftMargin = (item.hotspots[0]!!.rect!!.X / rapport_getPhysicalWidth).toInt()
                    val width = (item.hotspots[0]!!.rect!!.Width / rapport_getPhysicalWidth).toInt()
                    val height = (item.hotspots[0]!!.rect!!.Height / rapport_getPhysicalHeight).toInt()

                    // setting layout_width and layout_height using layout parameters
                    val rl = RelativeLayout.LayoutParams(width, height)
                    // Moves the overlay 10 px left of the scaled X. The right and bottom margins
                    // stay 0.
                    rl.setMargins(leftMargin - 10, topMargin, 0, 0)

                    relativeLayout.layoutParams = rl

                    // The overlay has no background and is added after the inflated children, so
                    // it sits above the image. Tapping it opens the hotspot URL in WebViewActivity
                    // under EXTRA_URL.
                    relativeLayout.setOnClickListener {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("EXTRA_URL", item.hotspots[0]!!.URL)
                        context.startActivity(intent)
                    }
                    layout.addView(relativeLayout)
                }

            }


        }

        // True only when the download options are non-null and hold a checked entry whose id
        // equals this issue's id. A null list yields false.
        val selectedNewspaperId = appHelpers.downloadOption?.let { option: List<ArchiveItem> ->
            option.any {
                (it.id == newspaperId && it.isChecked)
            }
        } ?: false

        if (selectedNewspaperId) {
            // The saved file is expected to be named after the page name plus .jpg. If it is
            // absent, the page falls back to the network URL.
            val (isImageSaved, localImagePath) = isImageSaved(pages[position].name + ".jpg")
            if (isImageSaved) {
                Log.d("YUKLEME DURUMU" ,"LOCAL")

                val file:File = File(localImagePath)
                loadPicasso(file, image)
            } else {
                Log.d("YUKLEME DURUMU" ,"NETWORK 1")
                loadPicasso(item.fullNameUrl, image)
            }
        } else {
            Log.d("YUKLEME DURUMU" ,"NETWORK")
            loadPicasso(item.fullNameUrl, image)
        }

        Log.d("YUKLEME DURUMU ç" ,"--------------------------")

        // Tapping the page image runs the viewHideShow callback supplied by the owner.
        image.setOnClickListener(View.OnClickListener {
            viewHideShow()
        })
        // The page only shows once it is added to the container. The same layout is then returned
        // as the key.
        collection!!.addView(layout)
        return layout
    }
    private fun pxToDp(px: Int) :Int {
        return ( px / Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Loads the URL into imageView. On failure it logs and issues one more plain load of the same
     * URL with no callback.
     */
    fun loadPicasso(imageUrl: String?, imageView: ImageView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Picasso.get()
                .load(imageUrl)

                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        Log.d("RESIM", "Başarılı")
                    }

                    override fun onError(e: Exception?) {
                        Log.d("RESIM", "hatalı")
                        Picasso.get().load(imageUrl).into(imageView)
                    }
                })
        } else {
            Picasso.get()
                .load(imageUrl)
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        Log.d("RESIM", "Başarılı")
                    }

                    override fun onError(e: Exception?) {
                        Log.d("RESIM", "hatalı")
                        Picasso.get().load(imageUrl).into(imageView)
                    }
                })
        }

    }


    /**
     * Same flow as the URL overload, but reads the saved page from a local file.
     */
    fun loadPicasso(imageUrl: File, imageView: ImageView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Picasso.get()
                .load(imageUrl)

                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        Log.d("RESIM", "Başarılı")
                    }

                    override fun onError(e: Exception?) {
                        Log.d("RESIM", "hatalı")
                        Picasso.get().load(imageUrl).into(imageView)
                    }
                })
        } else {
            Picasso.get()
                .load(imageUrl)
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        Log.d("RESIM", "Başarılı")
                    }

                    override fun onError(e: Exception?) {
                        Log.d("RESIM", "hatalı")
                        Picasso.get().load(imageUrl).into(imageView)
                    }
                })
        }

    }




    /**
     * Removes the layout that instantiateItem added, since the key is that view.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
