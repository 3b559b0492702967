/*
 * Shows a date picker capped at today. On selection it writes the chosen date into the birthday
 * TextView of the hosting activity and into RegisterFragment.sBirthDate, as a zero-padded
 * year-month-day string with a fixed time suffix.
 */
package com.fenrifen.hurriyetegazete.ui.login

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.fenrifen.hurriyetegazete.R

import java.util.Calendar
import java.util.Date

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener{
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
         val datePickerDialog =   DatePickerDialog(activity!!, this, year, month, day)

        // Capping maxDate at now blocks future birth dates.
        datePickerDialog.datePicker.maxDate = Date().time

        return datePickerDialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // activity!! throws if the fragment is detached, and the cast fails unless the activity's
        // layout contains this view.
        val txtBirHtDate = activity!!.findViewById<View>(R.id.txt_choose_birthday_date) as TextView
        // The picker's months start at 0, so index 0 (January) becomes 1.
        val realMonth = month + 1
        txtBirHtDate.text = getString(R.string.birhthday_date, day.toString(), realMonth.toString(), year)
        txtBirHtDate.setTextColor(resources.getColor(R.color.success))
        // Pads single digits, so day 7 and month index 2 become 07 and 03.
        RegisterFragment.sBirthDate= "$year-${if (realMonth.toString().length == 1) "0$realMonth" else "$realMonth"}-${if (day.toString().length == 1) "0${day}" else "$day".toString()}" + "T01:00:00.607Z"
    }
}
