/*
 * Shows the day's newspaper as two rows. Row 0 is a cover card and row 1 is a parts section. The
 * cover card shows the first page's image, a subscription banner, and a tap area that calls the
 * scroll callback. The parts section shows the date, a nested NewspaperAdapter grid and a switch
 * that stores the offline-download preference. The cover image comes from a file in a per-day
 * folder under filesDir when one exists, otherwise from the thumbnail URL. Banner text and the
 * cover's tap target are both chosen from appHelpers.user and appHelpers.subscriptionStatus: once
 * when the row is bound and again when the cover is tapped.
 */
package com.fenrifen.hurriyetegazete.ui.main.newspaper

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages
import com.fenrifen.hurriyetegazete.model.response.Result
import com.fenrifen.hurriyetegazete.model.response.UserInfo
import com.fenrifen.hurriyetegazete.model.response.UserPackagesResponse
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity
import com.squareup.picasso.Picasso
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Each bind path reads newspapers with !! and parts with !!, so binding needs a non-null Newspaper
 * whose parts list is present. sharedPreferences is where the offline-download switch writes its
 * state.
 */
class NewspaperMainAdapter(
    var sharedPreferences: SharedPreferences,
    private val newspapers: Newspaper?,
    private val context: Context,
    private val appHelpers: AppHelpers,
    private val clickListenerToScroll: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view type ids. Position 0 maps to typeOne and every other position maps to
     * typeTwo, so with two items position 1 is the only typeTwo row.
     */
    private val typeOne = 1
    private val typeTwo = 2

    /**
     * This is computed once, when the adapter is constructed. The folder name reflects the date at
     * that moment, and later binds reuse it unchanged.
     */
    private var localDirectoryPath = localDirectoryPath()

    override fun getItemViewType(position: Int): Int = if (position == 0) typeOne else typeTwo

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == typeOne) {
            ViewHolderOne(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_newspaper_page_one,
                    parent,
                    false
                )
            )
        } else {
            // The section row is inflated with parent.height as its minimum height.
            ViewHolderTwo(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_newspaper_page_two,
                    parent,
                    false
                ).apply { minimumHeight = parent.height } // the parts row can reach the list's top
            )
        }

    /**
     * Builds filesDir/<day-month-year> with dashes in the default locale. This is the folder where
     * a saved page image for today is looked for.
     */
    private fun localDirectoryPath(): String {
        val today = Calendar.getInstance().time
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val parentTodayResultLocalPath = df.format(today)
        return context.filesDir.absolutePath + File.separator + parentTodayResultLocalPath
    }

    /**
     * Returns whether the file exists, together with its path. The path is returned even when the
     * file is absent, so callers must check the first value.
     */
    private fun isImageSaved(name: String): Pair<Boolean,String> {
        val imagePath = File(localDirectoryPath, name)
        return Pair(imagePath.exists(), imagePath.path)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == typeOne) {
            val holderOne = holder as ViewHolderOne
            try {
                // Because position is 0 here, the lookup uses the first part's first page, with
                // ".jpg" appended to the page name. A missing part, an empty pages list or a null
                // commonSize throws and lands in the catch below.
                val (isExist: Boolean, path: String) = isImageSaved(newspapers!!.parts!![position].pages[0].name + ".jpg")
                if (isExist) {
                    // The target size is half of commonSize minus 200 on each side. For example,
                    // 2000 by 3000 becomes 800 by 1300, and centerCrop then fills that box.
                    Picasso.get()
                        .load(File(path))
                        .placeholder(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_newspaper_thummnail
                            )!!
                        )
                        .resize(
                            newspapers!!.parts!![position].commonSize!!.width / 2 - 200,
                            newspapers.parts!![position].commonSize!!.height / 2 - 200
                        )
                        .centerCrop()
                        .into(holderOne.imgNews)

                } else {
                    // No saved file exists, so the image is loaded from the remote thumbnail URL
                    // at the same size.
                    Picasso.get()
                        .load(newspapers!!.parts!![position].pages[0].fullThumbNameUrl)
                        .placeholder(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_newspaper_thummnail
                            )!!
                        )
                        .resize(
                            newspapers.parts!![position].commonSize!!.width / 2 - 200,
                            newspapers.parts!![position].commonSize!!.height / 2 - 200
                        )
                        .centerCrop()
                        .into(holderOne.imgNews)
                }
            } catch (e: Exception) {
                // Any exception from the lookup or the local load falls back to the remote
                // thumbnail with the same placeholder and size. The stack trace is printed after
                // the request is queued.
                Picasso.get()
                    .load(newspapers!!.parts!![position].pages[0].fullThumbNameUrl)
                    .placeholder(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_newspaper_thummnail
                        )!!
                    )
                    .resize(
                        newspapers.parts!![position].commonSize!!.width / 2 - 200,
                        newspapers.parts!![position].commonSize!!.height / 2 - 200
                    )
                    .centerCrop()
                    .into(holderOne.imgNews)
                e.printStackTrace()
            }

            // The listener is reassigned on every bind and only forwards the tap to the callback
            // given to the constructor.
            holderOne.relativeScrollToBottom.setOnClickListener {
                clickListenerToScroll()
            }

            //SUBSCRIPTION STATUS//
            val subscriptionStatus: UserPackagesResponse? = appHelpers.subscriptionStatus
            // These defaults mean "no entry chosen". Unless the loop below picks an entry, status
            // stays empty and month stays 0.
            var status: String = ""
            var month: Int = 0
            var endDate: String? = ""
            val userMain: UserInfo? = appHelpers.user

            // Keeps the entry with the largest remainingDay. An entry wins only if it is strictly
            // larger than the current best, so a tie keeps the earlier entry, and entries with
            // zero or negative days never win. For example, days 5, 12, 12 select the second
            // entry.
            appHelpers.subscriptionStatus?.run {
                result?.forEach { subscriptionHistory ->
                    if (subscriptionHistory.remainingDay > month) {
                        status = subscriptionHistory.userPackageStatus
                        month = subscriptionHistory.remainingDay
                        endDate = subscriptionHistory.endDate
                    }
                }
            }

            // For a guest, the texts are set only when the chosen entry's status is "Aktif".
            // Otherwise the layout's own texts stay.
            if (userMain == null) {
                if (subscriptionStatus != null && month >= 0 && status == "Aktif") {
                    if (month == 0) {
                        holderOne.subscriptionStatusTitle.text = "Ücretsiz kullanım süreniz bitti"
                    } else {
                        holderOne.subscriptionStatusTitle.text = status
                    }
                    holderOne.subscriptionStatusDes.text = context.getString(R.string.hesap_olustur)
                }
            } else {
                // For a signed-in user, only the chosen entry's status is checked here. An active
                // entry hides the banner with INVISIBLE, which keeps its space. Any other case
                // shows the purchase prompt string.
                if (subscriptionStatus != null && status == "Aktif") {
                    holderOne.linearsubscriptionStatus.visibility = View.INVISIBLE
                } else {
                    holderOne.subscriptionStatusDes.text =
                        context.getString(R.string.abonelik_satin_al)
                }
            }
            // userMain is captured at bind time, so the target depends on sign-in state at the
            // last bind. A signed-in user goes to SubscriptionActivity, and a guest goes to
            // LoginActivity with "navigate" set to "register".
            holderOne.linearsubscriptionStatus.setOnClickListener {
                if (userMain != null) {
                    context.startActivity(
                        Intent(
                            context,
                            SubscriptionActivity::class.java
                        )
                    )
                } else {
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("navigate", "register")
                    context.startActivity(intent)
                }
            }

            // Unlike the banner, this tap handler reads user and subscription state afresh at
            // click time.
            holderOne.imgNews.setOnClickListener {
                val user: UserInfo? = appHelpers.user
                val userSubscription: UserPackagesResponse? = appHelpers.subscriptionStatus
                val subscriptionsList: MutableList<Result>? = userSubscription?.result
                // The dialog cannot be cancelled, so the guest must press its only button. That
                // button opens LoginActivity.
                if (user == null) {
                    val builder: AlertDialog.Builder =
                        AlertDialog.Builder(context)
                    builder.setCancelable(false)
                    builder.setTitle("Hata")
                    builder.setMessage("Lütfen üye girişi yapınız.")
                    builder.setPositiveButton(
                        "Tamam"
                    ) { dialog: DialogInterface, which: Int ->
                        val intent = Intent(context, LoginActivity::class.java)
                        context.startActivity(intent)
                        dialog.dismiss()
                    }
                    val alertDialog: AlertDialog = builder.create()
                    alertDialog.show()
                } else {
                    // Access is granted if any entry is "Aktif", whatever its remaining days. This
                    // differs from the banner, which looks only at the entry with the most days.
                    var isSubscriptionBuyed = false
                    appHelpers.subscriptionStatus?.result?.forEach {
                        if (it.userPackageStatus == "Aktif") {
                            isSubscriptionBuyed = true
                        }
                    }
                    // With no active entry, a non-cancellable dialog leads to
                    // SubscriptionActivity.
                    if (!isSubscriptionBuyed) {
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(context)
                        builder.setCancelable(false)
                        builder.setTitle("Hata")
                        builder.setMessage("Lütfen abonelik satın alın.")
                        builder.setPositiveButton(
                            "Tamam"
                        ) { dialog: DialogInterface, which: Int ->
                            val intent =
                                Intent(context, SubscriptionActivity::class.java)
                            context.startActivity(intent)
                            dialog.dismiss()
                        }
                        val alertDialog: AlertDialog = builder.create()
                        alertDialog.show()

                    } else {
                        // The pages are copied into an ArrayList because
                        // putParcelableArrayListExtra takes an ArrayList of Parcelable items.
                        val pageList = arrayListOf<NewspaperPartPages>()
                        newspapers!!.parts!![position].pages.forEach { pageList.add(it) }

                        val intent = Intent(context, DetailActivity::class.java)
                        intent.putExtra("name", newspapers.parts!![position].name)
                        intent.putExtra("preload", newspapers.parts!![position].preload)
                        // isToday is always true for launches from this adapter.
                        intent.putExtra("isToday", true)
                        intent.putExtra("date", newspapers.date)
                        intent.putExtra("id", newspapers.parts!![position].id)
                        intent.putParcelableArrayListExtra("pageList", pageList)
                        context.startActivity(intent)
                    }
                }


            }
        }
        if (holder.itemViewType == typeTwo) {
            val holderTwo = holder as ViewHolderTwo
            // The date is parsed and re-formatted with the same pattern, which normalizes it: a
            // single-digit day such as 5 is written as 05. On a ParseException, tvDate keeps
            // whatever text it had.
            val date = newspapers!!.date
            val format = SimpleDateFormat("dd.MM.yyyy", Locale("tr"))
            var dateOutput = ""
            try {
                val convertedDate = format.parse(date)
                dateOutput = format.format(convertedDate)
                holderTwo.tvDate.text = dateOutput
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // The isTablet boolean resource picks 3 grid columns; otherwise the grid uses 2.
            if (context.resources.getBoolean(R.bool.isTablet))
                holderTwo.rvImage.layoutManager =
                    GridLayoutManager(context, 3)
            else
                holderTwo.rvImage.layoutManager =
                    GridLayoutManager(context, 2)

            holderTwo.rvImage.setHasFixedSize(true)
            // A new NewspaperAdapter is created on every bind of this row. It receives the same
            // newspaper, context and helpers.
            holderTwo.rvImage.adapter =
                NewspaperAdapter(
                    newspapers,
                    context,
                    appHelpers
                )

            // An unset preference reads as 1, so offline download counts as on by default. The
            // switch is checked for any value other than 0.
            val offlineDownloadOpt =
                sharedPreferences.getInt(AppConstant.PREF_OFFLINE_DOWNLOAD_OPTIONS, 1)
            // The checked state is set before this bind's listener is attached, so this bind's
            // listener does not fire or log an event for it.
            holderTwo.offlineDownloadOptions.isChecked = offlineDownloadOpt != 0
            // Each toggle logs an analytics event labelled "ac" or "kapa" and stores 1 or 0
            // asynchronously with apply().
            holderTwo.offlineDownloadOptions.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    GTMHelper.logEvent("gazeteler", "gazete-indir", "ac")
                    sharedPreferences.edit()
                        .putInt(AppConstant.PREF_OFFLINE_DOWNLOAD_OPTIONS, 1)
                        .apply()
                } else {
                    GTMHelper.logEvent("gazeteler", "gazete-indir", "kapa")
                    sharedPreferences.edit()
                        .putInt(AppConstant.PREF_OFFLINE_DOWNLOAD_OPTIONS, 0)
                        .apply()
                }
            }
        }
    }

    /**
     * The count is fixed at two rows and does not depend on how many parts the newspaper has.
     */
    override fun getItemCount(): Int = 2

    /**
     * Views are looked up once per holder. The !! makes construction throw if the inflated layout
     * lacks any of these ids.
     */
    class ViewHolderOne(view: View) : RecyclerView.ViewHolder(view) {
        val imgNews = view.findViewById<ImageView>(R.id.item_newspaper_page_one_img_news)!!
        val relativeScrollToBottom = view.findViewById<RelativeLayout>(R.id.relativeScrollToBottom)!!
        val subscriptionStatusTitle = view.findViewById<TextView>(R.id.subscriptionStatusTitle)!!
        val linearsubscriptionStatus =
            view.findViewById<LinearLayout>(R.id.linearsubscriptionStatus)!!
        val subscriptionStatusDes = view.findViewById<TextView>(R.id.subscriptionStatusDes)!!
    }

    /**
     * These views are bound for position 1: the nested parts grid, the date text and the
     * offline-download switch.
     */
    class ViewHolderTwo(view: View) : RecyclerView.ViewHolder(view) {
        val rvImage = view.findViewById<RecyclerView>(R.id.item_newspaper_page_two_rc_view)!!
        val tvDate = view.findViewById<TextView>(R.id.item_newspaper_page_two_tv_date)!!
        val offlineDownloadOptions =
            view.findViewById<SwitchCompat>(R.id.item_newspaper_page_two_switch_download)!!
    }
}
