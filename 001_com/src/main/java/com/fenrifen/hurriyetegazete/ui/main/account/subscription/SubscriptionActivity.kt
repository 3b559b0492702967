/*
 * Shows a subscription screen built on RevenueCat. onCreate loads the store offerings and appends
 * package rows to itemList, while updateSubscriptionStatus reads the user's status from the view
 * model, inserts a state row for each active package and attaches the adapter. The status pass
 * fills packageNumber, subsIsActive and orderArrivalChannel, and productItemClicked reads these
 * fields to decide whether a tapped package may be bought. Both callbacks write to the same
 * itemList that the adapter receives, so the order of rows depends on which callback runs first.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.common.helpers.GTMHelper
import com.fenrifen.hurriyetegazete.network.Status
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_subscription.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Purchase rules and list contents both depend on the fields below, which are written only by the
 * status observer.
 */
class SubscriptionActivity : BaseActivity() {
    /**
     * Holds mixed row models: titles, state rows, Package items, promo code and user agreement.
     * Rows are inserted at indexes 0 and 1 as well as appended.
     */
    private val itemList : MutableList<Parcelable> = mutableListOf()

    /**
     * Maps the three known SKUs to ranks 1 to 3, with 0 for any other SKU, and compares the rank
     * to packageNumber. For example, with a six-month plan active (packageNumber 2), tapping the
     * yearly SKU (3) starts a purchase, while tapping the monthly one (1) shows the single-package
     * warning.
     */
    private val productItemClicked: (Package) -> Unit = {
         var selectedPackageNumber = 0

        when(it.product.sku){
            "tr.com.jalrefen.egazete.aylik_autors_new" -> selectedPackageNumber = 1
            "tr.com.jalrefen.6ay_new" -> selectedPackageNumber = 2
            "tr.com.jalrefen.egazete.1yillik_autors_new" -> selectedPackageNumber = 3
        }

        if(!subsIsActive){
            // Reached when the active package came through a channel other than "PlayStore". The
            // dialog names that channel from orderArrivalChannel.
            dialogError("Uyarı","Paket yükseltme işlemini $orderArrivalChannel üzerinden gerçekleştirebilirsiniz.")
        }
        else if(orderArrivalChannel== "GooglePlay" && selectedPackageNumber > packageNumber || selectedPackageNumber > packageNumber){
            // The purchase runs only when the selected rank is above packageNumber. With no active
            // package, packageNumber is 0, so any known SKU qualifies. onError shows the same
            // failure dialog for every error, including a user cancel.
            Purchases.sharedInstance.purchasePackageWith(this@SubscriptionActivity,it,
                onError = {error, userCancelled ->
                dialogError("Hata!","Satın Alma İşleminiz Gerçekleştirilemedi.")
            }, onSuccess = SubscriptionActivityProductItemClickedClosure1x2(this@SubscriptionActivity))
        }else
            dialogError("Uyarı","Yanlızca bir paket satın alabilirsiniz.")

    }
    /**
     * Keeps the fragment in a field so that its dismiss callback can reach it. The user's email is
     * passed through and may be null.
     */
    private val promoCodeClicked: () -> Unit = {
        promoCodeDialogFragment = PromoCodeDialogFragment.newInstance({ promoCodeDialogFragment?.dismiss() }, appHelpers.user?.email)
        promoCodeDialogFragment?.show(supportFragmentManager, null)
    }
    /**
     * Rank of the active package taken from its period name: 1 for "Aylık", 2 for "6 Aylık", 3 for
     * "Yıllık", otherwise 0.
     */
    var packageNumber : Int = 0
    /**
     * Starts as true, so until a status arrives, taps are judged by rank alone.
     */
    var subsIsActive : Boolean = true
    var orderArrivalChannel : String = ""
    var _periodName : String = ""
    var stateTitle : String = ""
    var stateValidDate : String = ""
    /**
     * Stays null unless all three named packages are found in the current offering.
     */
    private var packagePurchases : List<Package>? = null

    private var promoCodeDialogFragment: PromoCodeDialogFragment? = null

    lateinit var subscriptionViewModel: SubscriptionViewModel

    override fun getContentView() = R.layout.activity_subscription

    /**
     * subscriptionViewModel must be assigned before updateSubscriptionStatus runs, because that
     * method reads the lateinit field. Passing "" keeps dialogSuccess from showing its dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarSetup()
        GTMHelper.logEvent("benim-sayfam", "abonelik-satın-al", "click")
        subscriptionViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SubscriptionViewModel::class.java)
        updateSubscriptionStatus("")

        stateTitle = getString(R.string.subscription_subscription_required)
        stateValidDate = getString(R.string.subscription_valid_date)
        // The first lambda only logs the error; no rows are added on failure.
        Purchases.sharedInstance.getOfferingsWith({
            Log.i("Merhaba",it.toString())
        }){ offerings ->
            val current = offerings.current
            // Each package is matched by the "name" field in the product's original JSON, and the
            // first match is taken.
            val monthlyPackage = (current?.availablePackages?.filter { it.product.originalJson.get("name") == "Hürriyet Egazete 1 Aylık" }?.firstOrNull())
            val sixMonthPackage = (current?.availablePackages?.filter { it.product.originalJson.get("name") == "Hürriyet Egazete 6 Aylık" }?.firstOrNull())
            val annualPackage = (current?.availablePackages?.filter { it.product.originalJson.get("name") == "Hürriyet Egazete 1 Yıllık" }?.firstOrNull())
            // All or nothing: if any of the three is missing, no package rows are listed.
            if (monthlyPackage != null && sixMonthPackage != null && annualPackage != null ) {
                packagePurchases = listOf(monthlyPackage, sixMonthPackage ,annualPackage)
            }
            progress_request.visibility = View.GONE
            subscriptionRV.setHasFixedSize(true)
            subscriptionRV.layoutManager = LinearLayoutManager(this)
            // Inserted at index 0 so this heading comes before any state row that the status pass
            // may already have placed.
            itemList.add(0, SubscriptionTitleModel(getString(R.string.subscription_existing_packages)))
            itemList.add(SubscriptionTitleModel(getString(R.string.subscription_root_title)))
            packagePurchases?.let{ itemList.addAll(it) }
            itemList.add(SubscriptionPromoCodeModel())
            itemList.add(SubscriptionUserAgreementModel())
        }
    }

    private fun toolbarSetup() {
        setSupportActionBar(subscriptionToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        supportActionBar!!.title = getString(R.string.abonelik_satin_al)

        subscriptionToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * successMessage is shown only through dialogSuccess, so an empty string suppresses the
     * dialog.
     */
    internal fun updateSubscriptionStatus(successMessage: String) {
        subscriptionViewModel.getSubscriptionStatus_().observe(
            this@SubscriptionActivity,
            Observer {

                when (it.status) {
                    Status.SUCCESS -> {
                        progress_request.visibility = View.GONE
                        appHelpers.setSubscriptionStatus(it.data!!)
                        var userTotalRemainingDays = 0
                        // Every "Aktif" entry adds its own state row and overwrites the channel
                        // and rank fields, so the last active entry decides the purchase rules.
                        for (_result in it.data!!.result) {
                            if (_result.userPackageStatus == "Aktif") {
                                stateTitle = _result.purchasedPackage.name.toString()
                                stateValidDate =
                                    "${getString(R.string.subscription_valid_date)} : ${parseDateToddMMyyyy(
                                        _result.endDate
                                    )}"
                                // add at index 1 needs at least one row already in itemList; on an
                                // empty list it throws IndexOutOfBoundsException.
                                itemList.add(
                                    1, SubscriptionStateModel(
                                        stateTitle,
                                        getString(R.string.subscription_root_title),
                                        stateValidDate
                                    )
                                )

                                orderArrivalChannel = _result.orderArrivalChannel
                                _periodName = _result.purchasedPackage.periodName.toString()

                                if (_result.orderArrivalChannel == "PlayStore")
                                    subsIsActive = true
                                else
                                    subsIsActive = false

                                when (_periodName) {
                                    "Aylık" -> packageNumber = 1
                                    "6 Aylık" -> packageNumber = 2
                                    "Yıllık" -> packageNumber = 3
                                    else -> packageNumber = 0
                                }
                               // Keeps the largest remaining-day count among active entries.
                               if(_result.remainingDay > userTotalRemainingDays){
                                   userTotalRemainingDays = _result.remainingDay
                               }
                            }
                        }
                        // Both branches show the same dialog. Only a nonzero remainder also
                        // launches the coroutine, in GlobalScope, which is not tied to this
                        // activity's lifecycle.
                        if(userTotalRemainingDays != 0){
                            GlobalScope.launch(block = SubscriptionActivityUpdateSubscriptionStatusClosure1x2(this@SubscriptionActivity))
                            dialogSuccess(successMessage)
                        }else{
                            dialogSuccess(successMessage)
                        }
                        // A new adapter is built on every SUCCESS, wrapping the shared itemList
                        // and both click lambdas.
                        subscriptionRV.adapter =
                            SubscriptionAdapter(
                                this@SubscriptionActivity,
                                itemList, productItemClicked, promoCodeClicked
                            )
                    }
                    Status.LOADING -> {
                        progress_request.visibility = View.VISIBLE
                    }

                    Status.ERROR -> {
                        progress_request.visibility = View.GONE
                    }
                }
            }
        )
    }

    /**
     * Turns a year-month-day timestamp with time into day/month/year, using the default locale and
     * time zone. It returns null on ParseException, and that null then appears as "null" inside
     * the string template above.
     */
    fun parseDateToddMMyyyy(time: String): String? {
        val inputPattern = "yyyy-MM-dd'T'HH:mm:ss"
        val outputPattern = "dd/MM/yyyy"
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)

        var date: Date? = null
        var str: String? = null

        try {
            date = inputFormat.parse(time)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return str
    }

    /**
     * Both SUCCESS and ERROR go on to refresh the subscription status with the same message.
     * LOADING only shows the progress bar.
     */
    private fun reloadNewspaper(successMessage: String) {
        subscriptionViewModel.getNewsPaperList(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progress_request.visibility = View.GONE
                    updateSubscriptionStatus(successMessage)
                }
                Status.LOADING -> {
                    progress_request.visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    updateSubscriptionStatus(successMessage)

                    progress_request.visibility = View.GONE
                }
            }

        }
    }
    /**
     * Not cancelable, so the user must press the button, which just closes the dialog.
     */
    internal fun dialogError(title: String, desc: String) {
        val builder = AlertDialog.Builder(this@SubscriptionActivity)
        builder.setTitle(title)
        builder.setCancelable(false)
        builder.setMessage(desc)
        builder.setPositiveButton("Tamam") { dialog, which ->

        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * An empty title builds the dialog but never shows it. Confirming sets result code 1410 and
     * finishes the activity.
     */
    private fun dialogSuccess(title: String) {
        val builder = AlertDialog.Builder(this@SubscriptionActivity)
        builder.setTitle(title)
        builder.setCancelable(false)
        builder.setPositiveButton("Tamam"){ _,_ ->
            setResult(1410)
            finish()
        }

        val dialog: AlertDialog = builder.create()
        if (title.isNotEmpty())
            dialog.show()
    }
}
