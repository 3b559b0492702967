/*
 * Shows a list of archived newspaper issues and opens the pages of a chosen issue, but only for a
 * logged-in user with a package. setupView gets the view model. When online, it loads the issue
 * list into the RecyclerView and fetches the filter options; when offline, it shows a notice
 * instead. The menu item opens the filter screen once the options have arrived, and that screen's
 * result reloads the list with the chosen day count and types. A row tap passes the login and
 * package check, then fetches that date's parts and starts the detail screen with the matching
 * part.
 */
package com.fenrifen.hurriyetegazete.ui.main.archive

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseFragment
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse
import com.fenrifen.hurriyetegazete.model.response.UserPackagesResponse
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity

class ArchiveFragment : BaseFragment() {

    /**
     * Assigned in setupView; onActivityResult and loadNewspaperDetails both use it, so setupView
     * must run before either of them.
     */
    private lateinit var archiveViewModel: ArchiveViewModel
    /**
     * Stays null until loadArchiveFilterItems succeeds, and while it is null the filter menu item
     * does nothing.
     */
    private var filterTypeData: ArchiveFilterItemsResponse? = null
    /**
     * Count of issues taken from the start of the loaded list: the default 7 shows indices 0 to 6.
     * A filter result replaces it.
     */
    private var filterDate: Int = 7
    /**
     * Issue types handed to the adapter and to the filter screen; setupView adds "ALL", and a
     * filter result replaces the whole list.
     */
    private var filterType = ArrayList<String>()
    private var isClick = true

    override fun getLayoutId(): Int
        = R.layout.fragment_archive

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(layoutId, container, false)

    }

    override fun onResume() {
        super.onResume()
        GTMHelper.logScreen("Arsiv")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Network is checked only when the menu is built, so a fragment created offline has no
        // filter item.
        if (appHelpers.isNetworkAvailable) {
            inflater.inflate(R.menu.archive_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Taps that arrive before the filter options load fall straight through to super.
        if (filterTypeData != null) {
            when (item.itemId) {
                R.id.menu_item_archive -> {
                    // Sends the current day count and types plus the option data; request code
                    // 1300 is matched again in onActivityResult.
                    val intent = Intent(activity!!, ArchiveFilterActivity::class.java)
                    intent.putExtra("archiveDate", filterDate)
                    intent.putExtra("archiveType", filterType)
                    intent.putExtra("filterTypeData", filterTypeData)
                    startActivityForResult(intent, 1300)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1300) {
            // Only result code 1301 applies a filter, and any other result leaves the list as it
            // was. 45 is used only when the returned intent lacks the extra.
            if (resultCode == 1301) {
                filterDate = data!!.getIntExtra("archiveDate", 45)
                filterType = data.getStringArrayListExtra("archiveType") as ArrayList<String>
                // Refetches the archive and swaps in a new adapter on each SUCCESS; the layout
                // manager and fixed size set in setupView stay in place.
                archiveViewModel.loadArchives().observe(this, androidx.lifecycle.Observer {
                    when (it.status) {
                        Status.SUCCESS -> {
                            val archiveList = requireView().findViewById<RecyclerView>(R.id.rv_archive_list)

                            // For example, a filterDate of 14 with types ["ALL"] passes the first
                            // 14 issues and that type list; row taps still go through the login
                            // check.
                            val adapter =
                                ArchiveListAdapter(
                                    sharedPreferences,
                                    it.data!!.m_issues!!.subList(0, filterDate),
                                    activity!!,
                                    filterType
                                ) { publication_date, newspaperId ->
                                    loadNewspaperDetailsFromArchive(
                                        publication_date,
                                        newspaperId
                                    )
                                }
                            archiveList.adapter = adapter
                            requireView().findViewById<TextView>(R.id.archiveNoInternetTxt)
                                .visibility = View.GONE
                        }
                        // Both branches are empty, so a filter reload shows no progress bar and
                        // changes nothing on error.
                        Status.LOADING -> {

                        }
                        Status.ERROR -> {

                        }

                    }
                })
            }
        }
    }

    // Opens the issue only for a logged-in user with an active subscription package.
    private fun loadNewspaperDetailsFromArchive(date: String, id: Int) {
        // Starts false and is only ever set to true, so one "Aktif" entry is enough: statuses
        // ["Pasif", "Aktif"] give true, while an empty list gives false.
        var isPurchaseExists = false
        val user = appHelpers.user
        val subscriptionStatus: UserPackagesResponse? =
            appHelpers.subscriptionStatus
        val result: ArrayList<com.fenrifen.hurriyetegazete.model.response.Result>? =
            subscriptionStatus?.result

        // A missing status and a missing result list both count as no purchase.
        when {
            subscriptionStatus == null -> {
                isPurchaseExists = false

            }
            result == null -> {
                isPurchaseExists = false
            }
            else -> {

                result.forEach {

                    if (it.userPackageStatus == "Aktif") {
                        isPurchaseExists = true
                    }

                }
            }


        }


        when {
            // The user check comes first, so a logged-out user gets the login prompt even if a
            // package is active. The dialog can't be cancelled; its only button opens the login
            // screen.
            user == null -> {
                val dialog = AlertDialog.Builder(context!!)
                dialog.setCancelable(false)
                dialog.setTitle("Hata")
                dialog.setMessage("L\u00fctfen \u00fcye giri\u015fi yap\u0131n\u0131z.")
                dialog.setPositiveButton("Tamam") { dialog, _ ->
                    startActivity(Intent(context, LoginActivity::class.java))
                    dialog.dismiss()
                }
                val alertDialog = dialog.create()
                alertDialog.show()
            }
            // Logged-in users with no active package are sent to the subscription screen instead.
            !isPurchaseExists -> {
                val dialog = AlertDialog.Builder(context!!)
                dialog.setCancelable(false)
                dialog.setTitle("Hata")
                dialog.setMessage("L\u00fctfen abonelik sat\u0131n al\u0131n.")
                dialog.setPositiveButton("Tamam") { dialog, _ ->
                    startActivity(Intent(context, SubscriptionActivity::class.java))
                    dialog.dismiss()
                }
                val alertDialog = dialog.create()
                alertDialog.show()
            }
            else -> {
                loadNewspaperDetails(date, id)
            }
        }

    }


    fun loadNewspaperDetails(date: String, newspaper_id: Int) {
        // isClick blocks a second request while one is in flight. It is reset on SUCCESS, with or
        // without data, and on ERROR.
        if (!isClick) {
            return
        }
        isClick = false
        // Fetches every part published on that date; newspaper_id is matched on the client side
        // below.
        archiveViewModel.loadNewspaperListByArchive(date)
            .observe(this, androidx.lifecycle.Observer {
                when (it?.status) {
                    Status.SUCCESS -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.GONE
                        isClick = true
                        if (it.data != null) {
                            val detailIntent = Intent(context, DetailActivity::class.java)
                            // Every part whose id matches overwrites the extras, so with duplicate
                            // ids the last one wins. With no match, DetailActivity starts without
                            // page extras.
                            for (part in it.data.parts!!) {
                                if (part.id == newspaper_id) {
                                    // Copies the pages into an ArrayList because
                                    // putParcelableArrayListExtra takes only that type.
                                    val mArrayList = ArrayList(part.pages)
                                    detailIntent.putParcelableArrayListExtra(
                                        "pageList",
                                        mArrayList
                                    )
                                    detailIntent.putExtra("name", part.name)
                                    detailIntent.putExtra("preload", part.preload)
                                    // The date comes from the response, not from the date string
                                    // that was requested.
                                    detailIntent.putExtra("date", it.data.date)
                                    detailIntent.putExtra("id", part.id)
                                }
                            }
                            isClick = true
                            startActivity(detailIntent)
                        }

                    }
                    Status.LOADING -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.VISIBLE
                    }
                    // Re-enabling taps here lets the user retry after a failed request.
                    Status.ERROR -> {
                        isClick = true
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.GONE
                    }
                }
            })
    }

    override fun setupView() {
        archiveViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(ArchiveViewModel::class.java)
        // "ALL" is the starting type before any filter is applied.
        filterType.add("ALL")
        // Network is checked once at setup; if offline, nothing is requested and the list is
        // hidden.
        if (appHelpers.isNetworkAvailable) {
            requireView().findViewById<TextView>(R.id.archiveNoInternetTxt).visibility = View.GONE
            archiveViewModel.loadArchives().observe(this, androidx.lifecycle.Observer {
                when (it?.status) {
                    Status.SUCCESS -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.GONE

                        val archiveList = requireView().findViewById<RecyclerView>(R.id.rv_archive_list)
                        // The layout manager and fixed size are set only here, and the adapter set
                        // in onActivityResult relies on them.
                        archiveList.setHasFixedSize(true)
                        archiveList.layoutManager = LinearLayoutManager(activity!!)
                        archiveList.adapter =
                            ArchiveListAdapter(
                                sharedPreferences,
                                it.data!!.m_issues!!.subList(0, filterDate),
                                activity!!,
                                filterType
                            ) { publication_date, newspaperId ->
                                loadNewspaperDetailsFromArchive(
                                    publication_date, newspaperId
                                )
                            }

                    }
                    Status.LOADING -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.VISIBLE
                    }
                    Status.ERROR -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.GONE
                    }
                }
            })

            // Runs alongside loadArchives, and both drive one progress bar, so it reflects
            // whichever request last reported a status.
            archiveViewModel.loadArchiveFilterItems().observe(this, androidx.lifecycle.Observer {
                when (it?.status) {
                    Status.SUCCESS -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.GONE
                        // Storing this is what makes the filter menu item work.
                        filterTypeData = it.data!!
                    }
                    Status.LOADING -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.VISIBLE
                    }
                    Status.ERROR -> {
                        requireView().findViewById<ProgressBar>(R.id.progress_request).visibility =
                            View.GONE
                    }
                }
            })
        } else {
            requireView().findViewById<TextView>(R.id.archiveNoInternetTxt).visibility =
                View.VISIBLE
            // INVISIBLE keeps the list's layout space while the notice is shown.
            requireView().findViewById<RecyclerView>(R.id.rv_archive_list).visibility =
                View.INVISIBLE
        }


    }

    companion object {
        @JvmStatic
        fun newInstance() = ArchiveFragment()
    }
}
