/*
 * Binds newspaper page thumbnails and their page numbers, loading each image through Picasso. An
 * image comes from a date-named folder in app storage when the file exists there, and from its URL
 * otherwise. `selected` holds the one highlighted position, drawn with a red label. A tap or a
 * call to changeSelectedItem replaces that position and redraws the affected rows. A tap reports
 * its position through clickListenerToSetViewpagerItem and its view through
 * rcViewItemClickScrollToCenter. changeSelectedItem instead centres the position itself through
 * layoutManager.
 */
package com.fenrifen.hurriyetegazete.ui.detail

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages
import com.squareup.picasso.Picasso
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NewspaperDetailRecyclerViewAdapter(
    private val pages: ArrayList<NewspaperPartPages>,
    val context: Context,
    val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView,
    private val rcViewItemClickScrollToCenter: (x: View) -> Unit,
    private val clickListenerToSetViewpagerItem: (position: Int) -> Unit
) : RecyclerView.Adapter<NewspaperDetailRecyclerViewAdapter.DetailViewHolder>() {

    /**
     * Starts as [0], so the first page is highlighted. Both update paths in this class leave it
     * holding exactly one position.
     */
    var selected: ArrayList<Int>
    /**
     * Computed once at construction, so it keeps pointing at the day the adapter was created.
     */
    private var localDirectoryPath: String

    init {
        selected = arrayListOf(0)
        localDirectoryPath = localDirectoryPath()
    }

    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.img_detail)
        val tvPage: TextView = view.findViewById(R.id.tv_page)
        val rootView: View = view.rootView

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewspaperDetailRecyclerViewAdapter.DetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_newspaper_detail_recyclerview, parent, false)
        return DetailViewHolder(view)
    }

    override fun getItemCount() = pages.size

    /**
     * Builds filesDir plus a subfolder named with the current day in dd-MM-yyyy form, formatted
     * with the default locale.
     */
    private fun localDirectoryPath(): String {

        val now = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val date = now.time
        val newspaperDate = dateFormat.format(date)

        return context.filesDir.absolutePath + File.separator + newspaperDate
    }

    private fun isImageSaved(thumbName: String): Pair<Boolean,String> {
        val myFile = File(localDirectoryPath, thumbName)
      return Pair(myFile.exists(),myFile.path)
    }



    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {

        // "#80333333" is ARGB with alpha 0x80, a roughly half-transparent dark grey for rows that
        // are not selected.
        if (!selected.contains(position))
            holder.tvPage.setBackgroundColor(Color.parseColor("#80333333"))
        else
            holder.tvPage.setBackgroundColor(Color.RED)


        try {
            // Looks for thumbName plus ".jpg" (for example "p1" becomes "p1.jpg") inside the date
            // folder.
            val isImageSaved = isImageSaved(pages[position].thumbName  + ".jpg")
            if (isImageSaved.first) {
                val imgFile = File(isImageSaved.second)

                Picasso.get().load(imgFile)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_newspaper_thummnail)!!)
                    .into(holder.img)

            } else {

                Picasso.get().load(pages[position].fullThumbNameUrl)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_newspaper_thummnail)!!)
                    .into(holder.img)

            }
        }catch (e:Exception){
            // Any exception while checking or loading the local file falls back to the remote
            // thumbnail URL.
            Picasso.get().load(pages[position].fullThumbNameUrl)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_newspaper_thummnail)!!)
                .into(holder.img)
            e.printStackTrace()
        }

        // Labels are 1-based, so position 0 shows "1".
        holder.tvPage.text = "${position + 1}"

        holder.rootView.setOnClickListener {

            clickListenerToSetViewpagerItem(position)
            rcViewItemClickScrollToCenter(it)
            // Paints the tapped row at once. notifyItemChanged(removed) rebinds the old row, which
            // no longer appears in `selected` and so turns grey. Tapping the same row again
            // rebinds it still red.
            holder.tvPage.setBackgroundColor(Color.RED)
            if (selected.isEmpty()) {
                selected.add(position)
            } else {
                val removed = selected[0]
                selected.clear()
                selected.add(position)
                notifyItemChanged(removed)
            }
        }
    }

    fun changeSelectedItem(position: Int) {
        // If the target row is not laid out, it borrows the first visible child's width. With no
        // children the offset is 0.
        val centerView = layoutManager.findViewByPosition(position) ?: layoutManager.getChildAt(0)
        val offset = centerView?.width ?: 0
        val centerOfScreen = recyclerView.width / 2
        // Places the item's left edge at half the list width minus half the item width. For
        // example, a 1000 px list and a 200 px item give 500 - 100 = 400, which centres the item.
        layoutManager.scrollToPositionWithOffset(position, centerOfScreen - offset / 2)

        if (selected.isEmpty()) selected.add(position)
        else {
            selected[0]
            selected.clear()
            selected.add(position)
        }

        // Rebinds every row rather than only the old and new selections, so any previously red
        // label is repainted.
        notifyItemRangeChanged(0, itemCount)
    }
}
