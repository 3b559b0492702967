/*
 * Shows the newspaper in a vertical RecyclerView and lets the reader search within it. setupView
 * wires the layout manager and scroll listener, then observes the stored newspaper, toggling the
 * progress bar by status and installing a NewspaperMainAdapter on success. When a user and token
 * exist, a successful subscription check saves the status, calls deleteNewspaper1 in the
 * background, then reloadNewspaper. The search item exists only while the second row is the first
 * visible one.
 */
package com.fenrifen.hurriyetegazete.ui.main.newspaper

import android.content.Intent
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProviders

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseFragment
import com.fenrifen.hurriyetegazete.common.constants.AppConstant
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.model.response.Newspaper
import com.fenrifen.hurriyetegazete.network.Status
import com.fenrifen.hurriyetegazete.ui.main.account.AccountViewModel
import com.fenrifen.hurriyetegazete.ui.search.SearchActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsPaperFragment : BaseFragment() {

    /**
     * Created in setupView; updateSubscriptionStatus and reloadNewspaper both use it, so they must
     * run after setupView.
     */
    lateinit var accountViewModel: AccountViewModel
    /**
     * Set only by successful local loads that carry data (reloadNewspaper does not update it), and
     * handed as-is to SearchActivity, so it may still be null there.
     */
    var newspaper: Newspaper? = null
    private lateinit var newspaperViewModel: NewsPaperViewModel

    companion object {
        fun newInstance() = NewsPaperFragment()
    }

    /**
     * Passed to each NewspaperMainAdapter as a callback; logs the event and puts adapter position
     * 1 at the top with zero offset, the same position the scroll listener checks for the search
     * menu.
     */
    public fun scrollToPositionOne() {

        GTMHelper.logEvent("e-gazete", "ekler-icin-ekrani-kaydir", "click")
        val layoutManager =
            requireView().findViewById<RecyclerView>(R.id.fragment_newspaper_recyclerview).layoutManager
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)

    }

    override fun setupView() {

        accountViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.fragment_newspaper_recyclerview)
            .setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.fragment_newspaper_recyclerview).layoutManager =
            layoutManager

        setRecyclerViewScrollListener(layoutManager)

        newspaperViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(NewsPaperViewModel::class.java)

        // The lambda serves as the Observer and is tied to this fragment's lifecycle, so status
        // updates keep arriving until the fragment is destroyed.
        newspaperViewModel.loadNewspaperGetLocalDB(this, false) {
            when (it.status) {

                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_request).visibility = View.GONE
                    // A success without data hides the spinner but leaves the current adapter and
                    // newspaper unchanged.
                    if (it.data != null) {
                        newspaper = it.data
                        val adapter = NewspaperMainAdapter(
                            sharedPreferences,
                            it.data,
                            requireActivity(),
                            appHelpers,
                            this::scrollToPositionOne
                        )
                        requireView().findViewById<RecyclerView>(R.id.fragment_newspaper_recyclerview).adapter =
                            adapter
                    }
                }

                Status.LOADING -> {
                    requireView().findViewById<ProgressBar>(R.id.progress_request).visibility = View.VISIBLE
                }

                // ERROR only hides the progress bar; no message is shown and any earlier adapter
                // stays.
                Status.ERROR -> requireView().findViewById<ProgressBar>(R.id.progress_request).visibility = View.GONE

            }
        }

        // The subscription check needs a user here and, inside updateSubscriptionStatus, a
        // non-empty stored token.
        if (appHelpers.user != null) {
            updateSubscriptionStatus()
        }

    }


    private fun updateSubscriptionStatus() {
        val token: String =
            sharedPreferences.getString(AppConstant.TOKEN, "").toString()
        // With no token stored, the empty default skips the request entirely.
        if (token.isNotEmpty()) {
            // Observed with this fragment as owner; each SUCCESS emission repeats the save, delete
            // and reload, while other statuses are ignored.
            accountViewModel.getSubscriptionStatus_().observe(this) { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        appHelpers.setSubscriptionStatus(response.data!!)

                        // The delete runs on a background coroutine and reloadNewspaper is
                        // called on the main thread only after it and the 200 ms delay finish.
                        GlobalScope.launch {
                            accountViewModel.deleteNewspaper1()
                            delay(200)
                            withContext(Dispatchers.Main) {
                                reloadNewspaper()
                            }
                        }

                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Replaces the adapter with a fresh one built from the server list on every successful result
     * that carries a newspaper (offline with nothing stored, the result has none).
     */
    private fun reloadNewspaper() {
        // Builds the adapter with the same arguments as setupView, so the scroll callback carries
        // over; non-success statuses leave the list as it is.
        accountViewModel.getNewsPaperList(this) {
            when (it.status) {
                Status.SUCCESS -> if (it.data != null) {
                    Log.d("SATIN ALMA", "GAZETE YÜKLEME")
                    val adapter = NewspaperMainAdapter(
                        sharedPreferences,
                        it.data,
                        requireActivity(),
                        appHelpers,
                        this::scrollToPositionOne
                    )
                    requireView().findViewById<RecyclerView>(R.id.fragment_newspaper_recyclerview).adapter =
                        adapter

                }
                else -> {}
            }

        }
    }


    private fun sendAdjustEvent(eventToken: String, revenue: Double, orderId: String) {
        val adjustEvent = AdjustEvent(eventToken)
        adjustEvent.setRevenue(revenue, "TL")
        adjustEvent.setOrderId(orderId)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Checked on every scroll event: the options menu is enabled only while adapter position 1 is
     * the first visible item, e.g. while position 0 is still partly visible the menu stays hidden.
     */
    private fun setRecyclerViewScrollListener(layoutManager: LinearLayoutManager) {
        requireView().findViewById<RecyclerView>(R.id.fragment_newspaper_recyclerview).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager.findFirstVisibleItemPosition() == 1) {
                    setHasOptionsMenu(true)
                } else {
                    setHasOptionsMenu(false)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Runs only while setHasOptionsMenu(true) is in effect, so the search item appears only at
        // position 1.
        inflater.inflate(R.menu.newspaper_search_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_search -> {
                //bu gazeteye ait makaleleri bulabilmek


                val intent = Intent(activity, SearchActivity::class.java)
                // The newspaper travels as an Intent extra, so its type must be Serializable or
                // Parcelable.
                intent.putExtra("newspaper", newspaper)
                startActivity(intent)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from SearchActivity, not only on first
        // display.
        GTMHelper.logScreen("Gazeteler")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_newspaper
    }

}
