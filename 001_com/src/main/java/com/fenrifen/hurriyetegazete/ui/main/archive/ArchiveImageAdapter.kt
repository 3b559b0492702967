/*
 * Shows one archived issue's parts as a row of thumbnails, loading each image with Picasso and
 * passing taps to the callback as (date, mid). Each cell is sized from the screen width. When
 * swipe is enabled, position 1 shows a swipe hint while the shared "isSwipeActive" preference is
 * true (the default). A touch on position 0 or 1 clears that preference and rebinds position 1 so
 * the hint stays hidden.
 */
package com.fenrifen.hurriyetegazete.ui.main.archive

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.model.response.IssuePart
import com.squareup.picasso.Picasso

class ArchiveImageAdapter(
    var sharedPreferences: SharedPreferences,
    private val isSwipeEnabled: Boolean,
    private val date: String,
    private val items: List<IssuePart>,
    private val context: Context,
    private val clickListenerToIntenDetail: (String, Int) -> Unit,
) :
    RecyclerView.Adapter<ArchiveImageAdapter.ArchiveImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveImageViewHolder {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.item_archive_image, parent, false)
        return ArchiveImageViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ArchiveImageViewHolder, position: Int) {
        Picasso.get().load(items[position].thumbUrl).into(holder.imageItem)
        val metrics = DisplayMetrics()
        (context as BaseActivity).windowManager.defaultDisplay.getMetrics(metrics)
        // Half the screen width minus 16 pixels, so a 1080 px screen gives 540 - 16 = 524 px per
        // cell.
        holder.itemView.layoutParams.width = metrics.widthPixels / 2 - 16
        // Tapping the hint only hides this view and leaves the preference set, so a later rebind
        // of position 1 shows it again.
        holder.swipe.setOnClickListener {
            holder.swipe.visibility = View.GONE
        }
        // Only an adapter created with swipe enabled sets the hint's visibility here.
        if (isSwipeEnabled) {
            val isSwipeActive = sharedPreferences.getBoolean("isSwipeActive", true)
            if (position == 1 && isSwipeActive) {
                holder.swipe.visibility = View.VISIBLE
            } else {
                holder.swipe.visibility = View.GONE
            }
        }
        holder.imageItem.setOnClickListener {
            // Throws if the part's mid is null.
            clickListenerToIntenDetail.invoke(date, items[position].mid!!)
        }
        // The first touch on one of the first two pages dismisses the swipe hint for good
        holder.imageItem.setOnTouchListener { v, event ->
            if (isSwipeEnabled) {
                if ((position == 0 || position == 1)) {
                    if (sharedPreferences.getBoolean("isSwipeActive", true)) {
                        holder.swipe.visibility = View.GONE
                        sharedPreferences.edit().putBoolean("isSwipeActive", false).apply()
                        // Rebinds position 1, which then reads the false preference and hides its
                        // hint.
                        notifyItemChanged(1)
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so the click listener above still
            // fires.
            false
        }
    }

    class ArchiveImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageItem: ImageView = view.findViewById(R.id.img_archive_item)
        val swipe: LinearLayout = view.findViewById(R.id.containerSwipe)
    }

}
