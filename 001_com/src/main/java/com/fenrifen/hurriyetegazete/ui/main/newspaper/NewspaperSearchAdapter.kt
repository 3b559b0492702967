/*
 * Backs an ArrayAdapter dropdown of NewspaperPart entries that can be narrowed by a
 * case-insensitive substring match on each part's name. Two paths change what is shown. filter()
 * rebuilds filteredItems at once on the caller's thread. getFilter() returns a cached ArrayFilter:
 * its performFiltering builds a list of matches, and publishResults swaps that list in. getCount
 * and getItem read filteredItems rather than the ArrayAdapter's own storage, so that field alone
 * decides what the dropdown shows.
 */
package com.fenrifen.hurriyetegazete.ui.main.newspaper

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

import com.fenrifen.hurriyetegazete.model.response.NewspaperPart

import java.util.Locale

class NewspaperSearchAdapter(
    context: Context,
    resource: Int,
    private val items: List<NewspaperPart>
) : ArrayAdapter<NewspaperPart>(context, resource) {

    /**
     * Starts as the same list object as items, cast rather than copied, so every part is visible
     * until a filter runs.
     */
    private var filteredItems = items as MutableList<NewspaperPart>
    override fun getItem(position: Int): NewspaperPart {
        return filteredItems[position]
    }

    /**
     * Created on the first getFilter call and reused after that, so every filter request goes
     * through one instance.
     */
    private var mFilter: ArrayFilter? = null
    override fun getFilter(): Filter {
        if (mFilter == null) {
            mFilter = ArrayFilter()
        }
        return mFilter as ArrayFilter
    }

    override fun getCount(): Int {
        return filteredItems.size
    }

    /**
     * Empty text restores the full list. Otherwise the name and the query are both lowercased with
     * the default locale, so "ek" matches a part named "Ek Spor". newText must not be null.
     */
    fun filter(newText: String?) {
        filteredItems = mutableListOf()

        if (newText!!.isEmpty()) {
            filteredItems = items as MutableList<NewspaperPart>
        } else {
            for (newspaper in items) {
                if (newspaper.name.toString().lowercase(Locale.getDefault())
                        .contains(newText.lowercase(Locale.getDefault()))
                ) {
                    filteredItems.add(newspaper)
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private inner class ArrayFilter : Filter() {
        override fun performFiltering(prefix: CharSequence): FilterResults {
            var prefix = prefix
            val results = FilterResults()
            prefix = prefix.toString().lowercase(Locale.getDefault())
            if (prefix.isNotEmpty()) {
                val values = arrayListOf<NewspaperPart>()
                for (newspaper in items) {
                    if (newspaper.name.toString().lowercase(Locale.getDefault())
                            .contains(prefix.toString().lowercase(Locale.getDefault()))
                    ) {
                        values.add(newspaper)
                    }
                }
                results.values = values
                results.count = values.size
            } else {
                synchronized(this) { run {
                    results.values = items
                    results.count = items.size
                } }
            }
            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // An empty constraint returns early, so filteredItems keeps the previous match list;
            // the full list comes back only through filter("").
            if (constraint.isEmpty()) return

            filteredItems = (results.values as List<NewspaperPart>).toMutableList()
            if (results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
