/*
 * Shows each part of one newspaper issue as a thumbnail in a RecyclerView and opens that part's
 * pages when it is tapped. The folder for the current day is computed once, when the adapter is
 * built. Each bind looks in that folder for the first page's thumbnail and otherwise loads the
 * remote page through Picasso. Binding also dims a part whose matching download option is
 * unchecked while offline. The tap handler checks login first, then subscription results, and only
 * then starts DetailActivity with the part's pages and metadata.
 */
package com.fenrifen.hurriyetegazete.ui.main.newspaper

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages
import com.fenrifen.hurriyetegazete.model.response.Result
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every member reads newspapers and its parts through !!, so the adapter expects a non-null issue
 * with a non-null parts list from the first getItemCount call onward.
 */
class NewspaperAdapter(
    private val newspapers: Newspaper?,
    var context: Context,
    var appHelpers: AppHelpers
) : RecyclerView.Adapter<NewspaperAdapter.NewspaperViewHolder>() {
    inner class NewspaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated item_newspaper layout must contain item_newspaper_img_item, or the !!
         * throws while the holder is created.
         */
        var itemNewspagerImage: ImageView = view.findViewById<ImageView>(R.id.item_newspaper_img_item)!!
    }

    /**
     * Initialized once at construction, after context is set, so the date in the path stays the
     * day the adapter was built even if it lives past midnight.
     */
    private var localDirectoryPath = localDirectoryPath()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewspaperViewHolder {
        // Inflating with the parent but attachToRoot false gives the item the parent's layout
        // params, while RecyclerView attaches the view itself.
        val vh = NewspaperViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_newspaper, parent, false
            )
        )
        return vh
    }

    override fun getItemCount(): Int {
        // One row per part of the issue.
        return newspapers!!.parts!!.size
    }

    private fun localDirectoryPath(): String {
        val cal = Calendar.getInstance()
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // Produces a day-month-year folder name, formatted with the default locale.
        val date = format.format(cal.getTime())

        return context.filesDir.absolutePath + File.separator + date
    }

    /**
     * Returns the path even when the file is missing, so callers must check first before using
     * second.
     */
    private fun isImageSaved(imageName: String): Pair<Boolean, String> {
        val file = File(localDirectoryPath, imageName)
        return Pair((file.exists()), file.path)
    }

    override fun onBindViewHolder(holder: NewspaperViewHolder, position: Int) {
        try {
            // Prefer today's locally saved thumbnail, otherwise load the remote page
            val isExist = isImageSaved(newspapers!!.parts!![position].pages!![0].thumbName+".jpg")
            if (isExist.first) {
                val f: File = File(isExist.second)
                // The target size halves the part's common size and subtracts 200 from each side,
                // so a 1600 by 2400 size becomes 600 by 1000.
                Picasso.get().load(f).placeholder(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_newspaper_thummnail
                    )!!
                )
                    .resize(
                        newspapers!!.parts!![position].commonSize!!.width / 2 - 200,
                        newspapers!!.parts!![position].commonSize!!.height / 2 - 200
                    )
                    .centerCrop().into(holder.itemNewspagerImage)

            } else {
                // With no saved thumbnail, the first page's full image URL is loaded and shrunk to
                // the same size.
                Picasso.get().load(newspapers!!.parts!![position].pages!![0].fullNameUrl).placeholder(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_newspaper_thummnail
                    )!!
                )
                    .resize(
                        newspapers!!.parts!![position].commonSize!!.width / 2 - 200,
                        newspapers!!.parts!![position].commonSize!!.height / 2 - 200
                    )
                    .centerCrop().into(holder.itemNewspagerImage)
            }
        }catch (e: Exception){
            // Any exception in the lookup or load above falls back to the remote first page before
            // the stack trace is printed.
            Picasso.get().load(newspapers!!.parts!![position].pages!![0].fullNameUrl).placeholder(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_newspaper_thummnail
                )!!
            )
                .resize(
                    newspapers!!.parts!![position].commonSize!!.width / 2 - 200,
                    newspapers!!.parts!![position].commonSize!!.height / 2 - 200
                )
                .centerCrop().into(holder.itemNewspagerImage)
            e.printStackTrace()
        }
        // Dim parts that are not available offline while there is no network
        holder.itemNewspagerImage.alpha = 1f
        // A null option list skips dimming, so the part stays fully opaque.
        val downloadOption = appHelpers.downloadOption
        if (downloadOption != null) {
            for (i in downloadOption) {
                if (newspapers!!.parts!![position].id == i.id) {
                    // Dims only while offline and only for a matching option that is not checked.
                    // Alpha is reset to 1 above, so a recycled holder does not keep 0.5 from an
                    // earlier bind.
                    if (!appHelpers.isNetworkAvailable && !i.isChecked) {
                        holder.itemNewspagerImage.alpha = 0.5f
                    }
                }
            }
        }
        // User and subscription are read at tap time, so a login or purchase made after binding
        // takes effect without a rebind.
        holder.itemNewspagerImage.setOnClickListener {
            val user = appHelpers.user
            val subscriptionStatus = appHelpers.subscriptionStatus
            val mResults: List<Result?>? =
                subscriptionStatus?.result
            if (user == null) {
                val builder = AlertDialog.Builder(context)
                builder.setCancelable(false)
                builder.setTitle("Hata")
                builder.setMessage("Lütfen üye girişi yapınız.")
                builder.setPositiveButton("Tamam") { i, _ ->
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    i.dismiss()
                }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            } else if (mResults != null && mResults.size == 0) {
                val builder = AlertDialog.Builder(context)
                builder.setCancelable(false)
                builder.setTitle("Hata")
                builder.setMessage("Lütfen abonelik satın alın.")
                builder.setPositiveButton("Tamam") { i, _ ->
                    val intent = Intent(context, SubscriptionActivity::class.java)
                    context.startActivity(intent)
                    i.dismiss()
                }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            } else {
                // The pages are copied into an ArrayList because putParcelableArrayListExtra takes
                // only an ArrayList of Parcelable items.
                val pageList = ArrayList<NewspaperPartPages>()
                for (items in newspapers!!.parts!![position].pages!!) {
                    pageList.add(items)
                }
                // DetailActivity receives the pages plus the part's name, preload flag and id, and
                // the issue date, under these extra keys.
                val intent = Intent(context, DetailActivity::class.java)
                intent.putParcelableArrayListExtra("pageList", pageList)
                intent.putExtra("name", newspapers!!.parts!![position].name)
                intent.putExtra("preload", newspapers!!.parts!![position].preload)
                intent.putExtra("date", newspapers!!.date)
                intent.putExtra("id", newspapers!!.parts!![position].id)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Builds a cancelable dialog saying this part cannot be opened offline; its single button only
     * dismisses it.
     */
    private fun dialogNoOffline() {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setTitle("Ek açılamadı.")
        builder.setMessage("Bu ek çevrimdışı kullanılabilir değil.")
        builder.setPositiveButton("Tamam") { i, _ ->
            i.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
