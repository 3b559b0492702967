/*
 * Screen for offline download settings: a spinner picks the network mode, which is stored as an
 * index in shared preferences, and a list lets the user toggle which newspapers are preloaded. In
 * onCreate the view model is obtained before setupRecyclerView runs, because that method calls it.
 * Checked ids are kept in selectedId as a "$"-terminated string. Each toggle from the adapter
 * builds a new string and sends it through optionChange. Only on success does the screen adopt
 * that string and mirror the change into the cached download option list in appHelpers.
 */
package com.fenrifen.hurriyetegazete.ui.main.account

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.ArchiveItem
import com.fenrifen.hurriyetegazete.network.Status

class DownloadOptionsActivity : BaseActivity(), AdapterView.OnItemSelectedListener {

    lateinit var adapter: DownloadOptionsAdapter
    private var newspaperList: List<ArchiveItem> = ArrayList()
    private lateinit var downloadOptionsViewmodel: DownloadOptionsViewmodel
    /**
     * Assigned only when appHelpers holds a download option list, so optionChange checks
     * isInitialized before touching it.
     */
    lateinit var downloadOptionList:List<ArchiveItem>
    /**
     * Ids of checked newspapers, each followed by "$", e.g. "2$5$"; filled from checked items in
     * setupRecyclerView and replaced after each successful change.
     */
    private var selectedId: String = ""
    /**
     * Spinner labels; the selected position is what gets stored, so their order fixes the meaning
     * of each saved value, 0 for the first label and 3 for the last.
     */
    private val items = arrayOf("Kapalı", "Wifi", "Mobil Veri", "Mobil Veri ve Wifi")

    override fun getContentView(): Int {
        return R.layout.activity_download_options
    }

    private var check = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarSetup()
        if (appHelpers.downloadOption!=null){
            downloadOptionList = appHelpers.downloadOption!!
        }

        downloadOptionsViewmodel =
            ViewModelProviders.of(this, viewModelFactory).get(DownloadOptionsViewmodel::class.java)
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item, items
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        findViewById<Spinner>(R.id.spinner2)!!.adapter = adapter

        findViewById<Spinner>(R.id.spinner2).onItemSelectedListener = this

        // Restores the saved spinner position, defaulting to index 1 ("Wifi") when nothing has
        // been stored yet.
        var getOfflineOptions = sharedPreferences.getInt(AppConstant.PREF_OFFLINE_DOWNLOAD_OPTIONS,1)
        findViewById<Spinner>(R.id.spinner2).setSelection(getOfflineOptions)

            // Requests the archive items; when no user is present the list and its heading are
            // hidden below, though the request still runs.
            setupRecyclerView()
        if (appHelpers.user==null){
            findViewById<RecyclerView>(R.id.recyclerview_newspapers).visibility = View.GONE
            findViewById<TextView>(R.id.textView4).visibility = View.GONE
        }

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        check++
        if (check > 1) {
            // Saves the chosen position as an index into items, e.g. picking "Mobil Veri" stores
            // 2.
            sharedPreferences.edit().putInt(AppConstant.PREF_OFFLINE_DOWNLOAD_OPTIONS, position).apply()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    private fun toolbarSetup() {
        setSupportActionBar(findViewById(R.id.download_options_toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = getString(R.string.indirme_secenekleri)
        findViewById<Toolbar>(R.id.download_options_toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

    }

    private fun setupRecyclerView() {
        // The observer reacts to each Resource state: the progress bar shows while loading and
        // hides on success or error.
        downloadOptionsViewmodel.loadArchiveFilterItems(this) {

            when (it.status) {
                Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.progress_request).visibility = View.GONE
                    val response = it.data!!
                    newspaperList = response.data

                    // Each checked item adds its id plus "$", so with ids 2 and 5 checked, "2$5$"
                    // is appended to selectedId.
                    for (item in newspaperList) {
                        if (item.isChecked)
                            selectedId += item.id.toString() + "$"

                    }

                    // The adapter holds the same item objects, so its toggles change isChecked on
                    // newspaperList entries directly before calling optionChange.
                    adapter = DownloadOptionsAdapter(newspaperList, this) { id, status ->
                        optionChange(id, status)
                    }
                    findViewById<RecyclerView>(R.id.recyclerview_newspapers).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id.recyclerview_newspapers).adapter = adapter
                }

                Status.LOADING -> {
                    findViewById<ProgressBar>(R.id.progress_request).visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    findViewById<ProgressBar>(R.id.progress_request).visibility = View.GONE
                }
            }


        }
    }

    /**
     * Called by the adapter with the item id and its new checked state; builds the candidate id
     * string but leaves selectedId alone until the server accepts it.
     */
    fun optionChange(i: Int, isChecked: Boolean) {


        var idx = ""

        idx = if (isChecked) {
             // Checking appends the id, e.g. "2$5$" with id 7 becomes "2$5$7$".
             selectedId+ "$i$"
        } else {
             // Unchecking splits on "$", drops empty pieces and the id, then re-adds the
             // terminator: removing 5 from "2$5$7$" gives ["2","5","7",""], then "2$7$".
             selectedId.split("$").filter { it.isNotEmpty() && it != i.toString() }.joinToString("") { "$it$" }
        }


        downloadOptionsViewmodel.optionChange(
            idx,
            this
        ) {

            when (it.status) {
                Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.progress_request).visibility = View.GONE
                    // Writes the new checked state into the matching cached entry, then hands the
                    // whole list back to appHelpers.setDownloadOption.
                    if (this::downloadOptionList.isInitialized){
                        for (item in downloadOptionList!!){
                            if (item.id==i) item.isChecked = isChecked
                        }
                        appHelpers.setDownloadOption(downloadOptionList)
                    }
                    // Only a successful response commits the new string; on error selectedId keeps
                    // its previous value.
                    selectedId = idx
                }

                Status.LOADING -> {
                    findViewById<ProgressBar>(R.id.progress_request).visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    findViewById<ProgressBar>(R.id.progress_request).visibility = View.GONE
                }
            }
        }

    }

    override fun onBackPressed() {
        Log.d("GERİ","HOP")
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives START_DOWNLOAD_OPTIONS_CHANGE on every back press, whether or not anything
        // changed.
        setResult(AppConstant.START_DOWNLOAD_OPTIONS_CHANGE)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        GTMHelper.logScreen("İndirme Secenekleri")
    }
}
