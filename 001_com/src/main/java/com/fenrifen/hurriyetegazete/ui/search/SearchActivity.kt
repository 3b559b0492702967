/*
 * Lets the user search one newspaper's parts by name and open the chosen part in DetailActivity.
 * onCreate reads the Newspaper parcelable from the launching intent and only then calls setupView.
 * setupView attaches a SearchAdapter to the RecyclerView and sends every text change in the search
 * box through the adapter's filter. A tapped row comes back through rcViewItemClick, which packs
 * that part's pages and details into an intent and closes this screen.
 */
package com.fenrifen.hurriyetegazete.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.model.response.NewspaperPart
import com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity

import java.util.ArrayList

class SearchActivity : AppCompatActivity() {
    lateinit var mNewspaper: Newspaper
    lateinit var mAdapter: SearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        if (intent == null) {
            return
        }
        // When the extra is missing, the layout stays on screen but setupView is skipped, so
        // mNewspaper and mAdapter remain uninitialized.
        mNewspaper = intent.getParcelableExtra("newspaper") ?: return
        setupView()
    }

    fun setupView() {
        // parts must be non-null here; the method reference hands rcViewItemClick to the adapter
        // as its row click callback.
        mAdapter = SearchAdapter(mNewspaper.parts!!, ::rcViewItemClick)
        findViewById<RecyclerView>(R.id.rc_newspaper_search).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_newspaper_search).adapter = mAdapter
        findViewById<ImageButton>(R.id.img_btn_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<EditText>(R.id.txtSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke starts a Filter pass over the adapter's full parts list, not over
                // the previous result.
                mAdapter.getFilter().filter(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Done on the soft keyboard only hides the keyboard, since filtering already ran as the
        // text changed; returning true marks the action as handled.
        findViewById<EditText>(R.id.txtSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(findViewById<EditText>(R.id.txtSearch))
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun rcViewItemClick(newsPart: NewspaperPart) {
        // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
        val pages : ArrayList<NewspaperPartPages> = arrayListOf()

        newsPart.apply {
            this.pages.forEach {
                pages.add(it)
            }
        }

        GTMHelper.logEvent("arama", "ek-ara", newsPart.name!!)
        val intent = Intent(this@SearchActivity, DetailActivity::class.java)
        intent.putExtra("name", newsPart.name)
        intent.putExtra("preload", newsPart.preload)
        intent.putExtra("date", mNewspaper.date)
        intent.putParcelableArrayListExtra("pageList", pages)
        intent.putExtra("id", newsPart.id)
        startActivity(intent)
        // finish removes the search screen, so going back from the detail screen does not return
        // here.
        finish()
    }

    private fun hideKeyboard(v: View) {
        val imm: InputMethodManager =
            v.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
