/*
 * Lists archived issues vertically. Each row shows the issue's smartDate, a Turkish month label
 * and a nested horizontal ArchiveImageAdapter of that issue's parts. The nested row gets every
 * part when filterType contains "ALL". Otherwise it gets only the parts whose name equals one of
 * the filter strings, in their original order. Only the first row's nested adapter has swipe hints
 * enabled. Thumbnail taps pass through unchanged to clickListenerToIntentDetail.
 */
package com.fenrifen.hurriyetegazete.ui.main.archive

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.model.response.Issue
import com.fenrifen.hurriyetegazete.model.response.IssuePart

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ArchiveListAdapter(
    var sharedPreferences: SharedPreferences,
    private val items: List<Issue>,
    private val context: Context,
    private val filterType: ArrayList<String>,
    private val clickListenerToIntentDetail: (String, Int) -> Unit,
) :
    RecyclerView.Adapter<ArchiveListAdapter.ArchiveListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveListViewHolder {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.item_archive, parent, false)
        return ArchiveListViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Accepts one- or two-digit month numbers. Any other string, such as "00" or "13", gives an
     * empty string.
     */
    private fun dateMountToString(mount: String): String {
        return when (mount) {
            "1", "01" -> {
                "Ocak"
            }
            "2", "02" -> {
                "Şubat"
            }
            "3", "03" -> {
                "Mart"
            }
            "4", "04" -> {
                "Nisan"
            }
            "5", "05" -> {
                "Mayıs"
            }
            "6", "06" -> {
                "Haziran"
            }
            "7", "07" -> {
                "Temmuz"
            }
            "8", "08" -> {
                "Ağustos"
            }
            "9", "09" -> {
                "Eylül"
            }
            "10" -> {
                "Ekim"
            }
            "11" -> {
                "Kasım"
            }
            "12" -> {
                "Aralık"
            }
            else -> ""
        }
    }

    override fun onBindViewHolder(holder: ArchiveListViewHolder, position: Int) {
        holder.tvDate.text = items[position].smartDate
        // The month label appears only when the issue's month matches the current month, and the
        // year is not compared. For example, an issue in month 03 shows "Mart" during month 03 and
        // an empty label during month 04.
        try {
            val pattern = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            val date: java.util.Date? = sdf.parse(items[position].date)
            val sdf2: SimpleDateFormat = SimpleDateFormat("MM", Locale.getDefault())
            // Format "MM" always gives two digits, so only the zero-padded cases of
            // dateMountToString match here.
            val dateStr: String = sdf2.format(date!!)
            val str: String = sdf2.format(Calendar.getInstance().time)
            if (str != dateStr) {
                holder.tvMounth.text = ""
            } else {
                holder.tvMounth.text = dateMountToString(dateStr)
            }
        } catch (e: Exception) {
            // Parse failures and a null date both leave the month label empty.
            holder.tvMounth.text = ""
        }
        holder.rvImage.setHasFixedSize(true)
        // A fresh layout manager and inner adapter are set on every bind, so a recycled row never
        // keeps the previous issue's parts.
        holder.rvImage.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Only filled in the filtered branch below.
        val filteredItems = arrayListOf<IssuePart>()
        // Becomes the inner adapter's isSwipeEnabled, so only row 0 can show the swipe hint.
        val isFirstItem = position == 0
        if(filterType.contains("ALL")) {
            // Throws if the issue's date is null.
            holder.rvImage.adapter = ArchiveImageAdapter(
                sharedPreferences,
                isFirstItem,
                items[position].date!!.toString(),
                items[position].parts as List<IssuePart>,
                context
            ) { date, mId ->
                clickListenerToIntentDetail.invoke(date, mId)
            }
        } else {
            // Throws if parts or any part in it is null.
            items[position].parts!!.forEach { issuePart ->
                for (type in filterType) {
                    if(type == issuePart!!.name) {
                        filteredItems.add(issuePart)
                        // Stops after the first matching filter string, so a repeated filter value
                        // cannot add the same part twice.
                        break
                    }
                }
            }
            holder.rvImage.adapter = ArchiveImageAdapter(
                sharedPreferences,
                isFirstItem,
                items[position].date!!.toString(),
                filteredItems,
                context
            ) { date, mId ->
                clickListenerToIntentDetail.invoke(date, mId)
            }
        }
    }

    class ArchiveListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.txt_archive_date)
        val tvMounth: TextView = view.findViewById(R.id.txt_archive_mounth)
        val rvImage: RecyclerView = view.findViewById(R.id.rv_archive_image)
    }

}
