/*
 * RecyclerView adapter that lists NewspaperPart names and narrows them by a case-insensitive
 * substring match through Filterable. itemsListFiltered sets the item count and what each row
 * binds. The Filter builds a new list from the full items list, and publishResults installs it and
 * redraws every row. Row clicks pass the bound part to clickListenerToScroll.
 */
package com.fenrifen.hurriyetegazete.ui.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.model.response.NewspaperPart

import java.util.Locale

class SearchAdapter(
    var items: List<NewspaperPart>,
    val clickListenerToScroll: (NewspaperPart) -> Unit
) :
    RecyclerView.Adapter<SearchAdapter.MyViewHolder>(),
    Filterable {

    /**
     * Starts as the same list object as items, and an empty query points it back at that object.
     */
    private var itemsListFiltered = items as MutableList<NewspaperPart>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_search, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = itemsListFiltered[position]

        holder.bind(item)
    }

    override fun getItemCount() = itemsListFiltered.size
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_newspaper_name = view.findViewById<TextView>(R.id.tv_newspaper_name)
        var linearRoot = view.findViewById<LinearLayout>(R.id.linearRoot)
        /**
         * The click listener is set again on every bind, replacing the old one, so a recycled row
         * reports the part it now shows.
         */
        fun bind(item: NewspaperPart?) {
            tv_newspaper_name.text = item?.name

            linearRoot.setOnClickListener {
                clickListenerToScroll(item!!)
            }
        }
    }

    private var searchFilter: Filter? = null

    override fun getFilter(): Filter {
        return searchFilter ?: object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()

                // The filtered list is built here and assigned to itemsListFiltered only in
                // publishResults. Matching lowercases both name and query with the default
                // locale and needs every name to be non-null.
                val filtered = if (charString.isEmpty()) {
                    items as MutableList<NewspaperPart>
                } else {
                    val filteredList: MutableList<NewspaperPart> = mutableListOf()
                    for (newspaperPart in items) {
                        if (newspaperPart.name!!.lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) filteredList.add(newspaperPart)
                    }
                    filteredList
                }
                val results = FilterResults()
                results.values = filtered
                return results
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Replaces the whole list and redraws every row rather than working out changes
                // item by item.
                itemsListFiltered = filterResults.values as MutableList<NewspaperPart>
                notifyDataSetChanged()
            }
        }.also { searchFilter = it }
    }

}
