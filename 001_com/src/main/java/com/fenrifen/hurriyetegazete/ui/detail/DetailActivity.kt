/*
 * Shows one newspaper issue as full pages the reader swipes through in a CustomViewPager, with a
 * horizontal thumbnail strip that stays in step with the pager both ways. onCreate reads the
 * pages, title parts, newspaper ID and a today flag from intent extras, then builds both adapters
 * and hands each of them callbacks into this activity. Each page change logs analytics, loads an
 * interstitial ad targeted at that page number and, after the first page, may show a subscription
 * dialog that cannot be cancelled and closes the screen. The options menu adds this newspaper to
 * the user's automatic download list, or removes it, by sending a '$'-joined ID string through
 * DeatilViewModel.
 */
package com.fenrifen.hurriyetegazete.ui.detail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.google.android.material.appbar.AppBarLayout
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.common.helpers.CustomViewPager
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * appHelpers and viewModelFactory are not declared here; they supply the user, network state,
 * subscription status, saved download options and the ViewModel factory.
 */
class DetailActivity : BaseActivity() {


    /**
     * Comes from the "id" extra and is 0 when that extra is absent. An ID of 1 keeps the options
     * menu hidden. This value is what the download toggle adds to or removes from the list.
     */
    var newsPaperID = 0
    /**
     * Must hold at least one page once onCreate has run, because both adapters take it with !! and
     * its first element is read directly.
     */
    private var pageList: ArrayList<NewspaperPartPages>? = null
    var name = ""
    var date = ""
    var preload = "False"
    var isToday=false
    /**
     * The isTablet boolean resource chooses between these two ad unit paths.
     */
    private val fullpage_phone = "/0000000/placeholder_ad_unit/android/fullpage"
    private val fullpage_tablet = "/0000000/placeholder_ad_unit/android_tablet/fullpage"

    private lateinit var detailViewModel: DeatilViewModel
    lateinit var mPublisherInterstitialAd: PublisherInterstitialAd

    /**
     * Set only when appHelpers already has options, so every use checks isInitialized first.
     */
    lateinit var downloadOptionList: List<ArchiveItem>
    /**
     * Checked option IDs, each followed by '$'. The string is rebuilt on every toggle and replaced
     * by the sent string only after the server call succeeds.
     */
    var selectedId = ""
    /**
     * Kept apart from the short menu-swap posts so that onDestroy can cancel the delayed list
     * refresh.
     */
    private val refreshHandler = Handler()

    /**
     * True while the toolbar and the bottom strip are on screen.
     */
    private var toolbarStatus = true

    override fun getContentView(): Int = R.layout.activity_detail


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing string extra becomes the text "null" through toString() rather than staying
        // null.
        if (intent != null) {
            pageList = intent.getParcelableArrayListExtra("pageList")
            name = intent.getStringExtra("name").toString()
            date = intent.getStringExtra("date").toString()
            preload = intent.getStringExtra("preload").toString()
            newsPaperID = intent.getIntExtra("id", 0)
            isToday = intent.getBooleanExtra("isToday",false)
        }




        detailViewModel = ViewModelProviders.of(this, viewModelFactory).get(DeatilViewModel::class.java)

        toolbarSetup()


        if(appHelpers.downloadOption!=null){
            downloadOptionList=appHelpers.downloadOption!!
        }

        // Becomes the largest remainingDay that is not negative, for example results of 3 and 10
        // give 10. A null or empty result leaves it at 0, which the page gate below treats as
        // having no subscription.
        var haveSubscription= 0

        val subscriptionResponse = appHelpers.subscriptionStatus
        subscriptionResponse?.result?.forEach {
			if(it.remainingDay>=haveSubscription){
            haveSubscription=it.remainingDay}
        }

        val user = appHelpers.user

        mPublisherInterstitialAd = PublisherInterstitialAd(this)
        val fullPageAdUnit = if (resources.getBoolean(R.bool.isTablet)) fullpage_tablet else fullpage_phone
        mPublisherInterstitialAd.adUnitId = fullPageAdUnit
        // The listener set here is replaced on the first page change, before any ad is loaded.
        val interstitialAdListener = DetailActivityOnCreateClosure(mPublisherInterstitialAd)
        mPublisherInterstitialAd.setAdListener(interstitialAdListener)




        val detailViewPagerAdapter = NewspaperDetailViewPagerAdapter(
                newspaperId = newsPaperID,
                pages = pageList!!,
                context = this,
                appHelpers = appHelpers,
                viewHideShow = ::toolbarAndRcviewShowHide)

        pageList!![0].fullThumbNameUrl?.let { Log.d("asda", it) }
        findViewById<CustomViewPager>(R.id.activity_detail_viewpager).adapter = detailViewPagerAdapter

        // Keeps up to two pages on each side of the current one built, so neighbouring pages are
        // already laid out when the user swipes.
        findViewById<CustomViewPager>(R.id.activity_detail_viewpager).offscreenPageLimit = 2

        findViewById<CustomViewPager>(R.id.activity_detail_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Runs only when the selected page changes. The order is: analytics, ad request,
            // screen log, strip highlight, then the subscription gate, which can end the activity.
            override fun onPageSelected(position: Int) {
                GTMHelper.logEvent("pages", "pdf-swipe", "swipe-" + position)




                // Positions start at zero, so the third page (position 2) is sent as "page3".
                val he_kategori = position+1

                val adBuilder: PublisherAdRequest.Builder = PublisherAdRequest.Builder()
                adBuilder.addCustomTargeting("he_kategori","page$he_kategori")
                val adRequest: PublisherAdRequest = adBuilder.build()

                // The listener is swapped before loadAd so that the ad loaded here reports to a
                // listener built with this activity.
                mPublisherInterstitialAd.adListener = DetailActivityOnCreateOnPageSelectedClosure(this@DetailActivity)
                mPublisherInterstitialAd.loadAd(adRequest)

                // For example, position 2 of 24 pages logs "date-name-3/24".
                this@DetailActivity.let { GTMHelper.logScreen("$date-$name-${position + 1}/${pageList!!.size}") }
                this@DetailActivity.findViewById<RecyclerView>(R.id.activity_detail_recyclerview).let {
                    (it.adapter as NewspaperDetailRecyclerViewAdapter).changeSelectedItem(position)
                }

                // The first page is always free. The gate applies only from the second page on.
                if (position > 0) {

                    if (user == null) {
                        // With no user and no remaining days, the register dialog opens. It cannot
                        // be cancelled and both of its buttons finish the activity.
                        if (haveSubscription == 0) {
                            dialogNoHaveSubscription()
                        }
                    } else {
                        // A logged-in user with remaining days sees no dialog. A logged-in user
                        // with none gets the purchase dialog, and both of its buttons finish the
                        // activity.
                        if (haveSubscription != 0) return
                        val builder = AlertDialog.Builder(this@DetailActivity)
                        builder.setTitle(getString(R.string.ucretsiz_kullanim))
                        builder.setCancelable(false)
                        builder.setMessage("Ücretsiz kullanım süreniz doldu. Abonelik satın alabilirsiniz")
                        builder.setPositiveButton("SATIN AL") { dialog, _ ->
                            dialog.dismiss()
                            startActivity(Intent(this@DetailActivity, SubscriptionActivity::class.java))
                            finish()
                        }
                        builder.setNegativeButton(getString(R.string.login_page_btn_close)) { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }
                }
            }
        })


        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        findViewById<RecyclerView>(R.id.activity_detail_recyclerview).apply {
            layoutManager = linearLayoutManager
            // A tap on a thumbnail centres it through rcviewItemClickScrollToCenter and moves the
            // pager through viewpagerSetCurrentItem. The pager's onPageSelected then highlights
            // it.
            adapter = NewspaperDetailRecyclerViewAdapter(
                    pages = pageList!!,
                    context = this@DetailActivity,
                    layoutManager = linearLayoutManager,
                    recyclerView = findViewById(R.id.activity_detail_recyclerview),
                    rcViewItemClickScrollToCenter = ::rcviewItemClickScrollToCenter,
                    clickListenerToSetViewpagerItem = ::viewpagerSetCurrentItem)
        }

        findViewById<ImageView>(R.id.img_bottom_close).setOnClickListener { toolbarAndRcviewShowHide() }
    }

    /**
     * The offset puts the tapped item's centre at the strip's centre. With a strip 1080 px wide
     * and an item 200 px wide, the offset is 440, so the item spans 440 to 640 with its centre at
     * 540.
     */
    private fun rcviewItemClickScrollToCenter(view: View) {

        val itemPos = findViewById<RecyclerView>(R.id.activity_detail_recyclerview).getChildAdapterPosition(view)
        val sizePlusPadding = (findViewById<RecyclerView>(R.id.activity_detail_recyclerview).width / 2) - (view.width / 2)
        (findViewById<RecyclerView>(R.id.activity_detail_recyclerview).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(itemPos, sizePlusPadding)
    }


    /**
     * Parses with the same pattern it formats with, so the date is normalised, for example
     * "1.2.2020" becomes "01.02.2020". Text after the date is dropped. If parsing fails it returns
     * an empty string, so the title starts with " - ".
     */
    private fun toolbarDateParse(date: String): String {
        var convertedDate = ""
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        try {
            val date1 = simpleDateFormat.parse(date)
            val sdvfsdv = simpleDateFormat.format(date1)
            convertedDate = sdvfsdv.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return convertedDate
    }

    private fun viewpagerSetCurrentItem(position: Int) {
        findViewById<CustomViewPager>(R.id.activity_detail_viewpager).currentItem = position
    }

    /**
     * Must run after the extras are read, because the title uses isToday, name and date.
     */
    private fun toolbarSetup() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        val toolbarTitle = if(isToday) "Bugün - $name" else "${toolbarDateParse(date)} - $name"
        supportActionBar!!.title = toolbarTitle
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }


    /**
     * Keeps the menu so that onOptionsItemSelected can swap the close and download items later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.newspaper_detail_menu, menu)
        thisMenu = menu
        return true
    }

    /**
     * Returning false keeps the menu from showing. It shows only for a logged-in user with network
     * access and a newspaper ID other than 1.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if(appHelpers.user != null && appHelpers.isNetworkAvailable && newsPaperID != 1){
            return super.onPrepareOptionsMenu(menu)
        }
        return false
    }

    private lateinit var thisMenu: Menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Removes this newspaper from the download list. The icons swap back after 200 ms.
            R.id.menu_item_close -> {
                Handler().postDelayed({
                    thisMenu.findItem(R.id.menu_item_close).isVisible = false
                    thisMenu.findItem(R.id.menu_item_download).isVisible = true
                },200)
                downloadOptionChange(newsPaperID, false)
            }
            // Shows the notice and adds this newspaper to the list at the same time, without
            // waiting for the dialog's answer.
            R.id.menu_item_download -> {
                dialogDowloadNewspaper()
                downloadOptionChange(newsPaperID, true)
                Handler().postDelayed({
                    thisMenu.findItem(R.id.menu_item_download).isVisible = false
                    thisMenu.findItem(R.id.menu_item_close).isVisible = true
                },200)

            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * finish() is called right away, and the broadcast goes out 200 ms later. It is sent through
     * LocalBroadcastManager and also as a system broadcast, so receivers registered either way get
     * the action.
     */
    private fun broadcastIntent() {
        Handler().postDelayed({
            val intent = Intent()
            intent.action = "egazete.setfragment.receiver"
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            this.sendBroadcast(intent)
        }, 200)
        finish()
    }

    private fun dialogDowloadNewspaper() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Gazetenizi indiriyoruz")
        builder.setCancelable(true)
        builder.setMessage("Bu işlemden Sonra $name telefonunuza otomatik olarak indirilecek. " +
                "Offline kullanım ilgili değişiklikleri Ben > İndirme Seçenekleri menüsünden ayarlayabilirsiniz.")
        // The first button leaves this screen through broadcastIntent. The other button only
        // closes the dialog.
        builder.setPositiveButton("BEN") { dialog, which ->
            broadcastIntent()
            dialog.dismiss()
        }
        builder.setNegativeButton("KAPAT") { dialog, which ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }
    /**
     * Builds the full list of checked IDs, then applies the change for i. With 3 and 7 checked,
     * adding 12 gives "3$7$12$", and removing 7 gives "3$" from splitting, dropping empty parts
     * and "7", then re-adding '$'. If i is already checked, adding it puts it in the string twice.
     */
    private fun downloadOptionChange(i: Int, isChecked: Boolean) {
        selectedId = ""
        if (::downloadOptionList.isInitialized) {
            downloadOptionList!!.forEach { downloadOption ->
                if (downloadOption.isChecked) selectedId += "${downloadOption.id}$"
            }
        }
        var selected = selectedId
        if (isChecked) {
            selected += "$i$"
        } else {
            selected = selected.split("$").filter { it.isNotEmpty() && it != i.toString() }.joinToString("") { "$it$" }
        }
        // Local state changes only on SUCCESS. Any other status leaves the options and selectedId
        // as they were.
        detailViewModel.optionChange(selected, this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    if (::downloadOptionList.isInitialized) {
                        downloadOptionList!!.forEach { downloadOption ->
                            if (downloadOption.id == i) {
                                downloadOption.isChecked = isChecked
                            }
                        }
                        appHelpers.setDownloadOption(downloadOptionList!!)
                        // Fetches the newspaper list again after 60 seconds and ignores the
                        // result. onDestroy cancels this fetch if the screen closes first, as it
                        // does right after the download dialog's first button.
                        refreshHandler.postDelayed({
                            detailViewModel.getNewsPaperList(this) { resource2 ->
                                when (resource2.status) {
                                    Status.SUCCESS -> {
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }, 60000)
                    }
                    selectedId = selected
                }
                else -> {
                }
            }
        }
    }

    /**
     * Clears every pending post on refreshHandler so that no delayed refresh runs after the
     * activity is gone.
     */
    override fun onDestroy() {
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Before toggling, it scrolls the strip to the pager's current page and highlights it. It is
     * called from the pager adapter's tap callback and from the bottom close icon.
     */
    private fun toolbarAndRcviewShowHide() {

        val currentItem= findViewById<CustomViewPager>(R.id.activity_detail_viewpager).currentItem


        findViewById<RecyclerView>(R.id.activity_detail_recyclerview).scrollToPosition(currentItem)
        findViewById<RecyclerView>(R.id.activity_detail_recyclerview).let {
            (it.adapter as NewspaperDetailRecyclerViewAdapter).changeSelectedItem(currentItem)
        }


        // Hiding slides the app bar up by its own height and the bottom layout down by its height.
        // The page count text is set to GONE here, and showing the bars does not bring it back.
        if (toolbarStatus) {
            findViewById<TextView>(R.id.activity_detail_textview_page_count).visibility=View.GONE
            viewAnimation(0f, 0f, 0f, -findViewById<AppBarLayout>(R.id.activity_detail_appbar).height.toFloat(), false, findViewById<AppBarLayout>(R.id.activity_detail_appbar), 500)
            viewAnimation(0f, 0f, 0f, findViewById<LinearLayout>(R.id.linear_bottom_layout).height.toFloat(), false, findViewById<LinearLayout>(R.id.linear_bottom_layout), 500)
            toolbarStatus = false
        } else {


            viewAnimation(0f, 0f, -findViewById<AppBarLayout>(R.id.activity_detail_appbar).height.toFloat(), 0f, true, findViewById<AppBarLayout>(R.id.activity_detail_appbar), 500)
            viewAnimation(0f, 0f, findViewById<LinearLayout>(R.id.linear_bottom_layout).height.toFloat(), 0f, true, findViewById<LinearLayout>(R.id.linear_bottom_layout), 500)
            toolbarStatus = true
        }


    }

    /**
     * Deltas are in pixels, relative to the view's laid-out position. Visibility is set as soon as
     * the slide starts, not when it ends.
     */
    private fun viewAnimation(fromXdelta: Float, toXDelta: Float, fromYDelta: Float, toYDelta: Float, visible: Boolean, view: View, duration: Long) {
        val translateAnimation = TranslateAnimation(fromXdelta, toXDelta, fromYDelta, toYDelta)
        translateAnimation.duration = duration
        view.startAnimation(translateAnimation)
        if (visible)
            view.visibility = View.VISIBLE
        else
            view.visibility = View.INVISIBLE
    }


    /**
     * Sends the user to LoginActivity with "navigate" set to "register", or closes the screen.
     * Either choice finishes this activity.
     */
    fun dialogNoHaveSubscription() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.ucretsiz_kullanim))
        builder.setCancelable(false)
        builder.setMessage("Ücretsiz kullanım süreniz doldu. Abonelik satın alabilirsiniz")

        builder.setPositiveButton(getString(R.string.login_page_btn_register)) { dialog, which ->
            dialog.dismiss()
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("navigate", "register")
            startActivity(intent)
            finish()
        }

        builder.setNegativeButton(getString(R.string.login_page_btn_close)) { dialog, which ->
            dialog.dismiss()
            finish()
        }

        val dialog = builder.create()
        dialog.show()

    }
}
