/*
 * RecyclerView adapter that lists archive items, each with a toggle button whose icon reflects
 * isChecked. A click flips isChecked on the shared item in place and swaps the icon. It then
 * reports the item's id and new state to the callback supplied by the activity.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem

class DownloadOptionsAdapter(
    val items: List<ArchiveItem>,
    val context: Context,
    val clickListenerToOptionsChange: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<DownloadOptionsAdapter.NewspapersViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewspapersViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_download_options, parent, false)

        return NewspapersViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewspapersViewHolder, position: Int) {
        // Holders are marked non-recyclable, so each click listener's captured position stays tied
        // to the row it was bound for.
        holder.setIsRecyclable(false)

        holder.tvNewspaperName.text = items[position].name

        if (items[position].isChecked)
            holder.btnStatus.setImageResource(R.drawable.ic_download_options_close)
        else
            holder.btnStatus.setImageResource(R.drawable.ic_download_options_add)

        holder.btnStatus.setOnClickListener {

            // Clicks on the item with id 1 are ignored: the icon, the state and the callback are
            // all left untouched.
            if (items[position].id==1) return@setOnClickListener

            if (items[position].isChecked) {
                holder.btnStatus.setImageResource(R.drawable.ic_download_options_add)
                items[position].isChecked = false
            } else {
                holder.btnStatus.setImageResource(R.drawable.ic_download_options_close)
                items[position].isChecked = true
            }

            // The callback receives the state after the flip, e.g. an item that was unchecked
            // reports true.
            clickListenerToOptionsChange.invoke(items[position].id, items[position].isChecked)
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }


    class NewspapersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvNewspaperName: TextView = view.findViewById<TextView>(R.id.item_download_options_tv_newspaper_name)!!
        var btnStatus: ImageButton = view.findViewById<ImageButton>(R.id.item_download_options_btn_status)!!
    }
}
