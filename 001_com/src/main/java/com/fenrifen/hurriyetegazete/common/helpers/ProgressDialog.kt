/*
 * Keeps one app-wide instance, obtained through the synchronized getInstance, that shows a
 * non-cancelable, untitled dialog with the progress layout. show does nothing while a dialog is
 * already visible. dismiss closes the dialog and drops the reference so that the next show builds
 * a new one.
 */
package com.fenrifen.hurriyetegazete.common.helpers

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.fenrifen.hurriyetegazete.R

class ProgressDialog{

    private var dialog: Dialog? = null

    companion object {
        private var mInstance: ProgressDialog? = null
        @Synchronized
        fun getInstance(): ProgressDialog {
            if (mInstance == null)
                mInstance = ProgressDialog()
            return mInstance as ProgressDialog
        }
    }

    /**
     * A dialog that still exists but is no longer showing is replaced rather than reused.
     */
    fun show(context: Context) {

        if(dialog != null){
            if(dialog?.isShowing == true ){
                return
            }
        }

        // A new Dialog is created on each show and holds the given context until dismiss() releases it.
        dialog = Dialog(context, R.style.ProgressDialog)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog!!.setContentView(R.layout.layout_progress_dialog)
        dialog!!.setCancelable(false)

        dialog!!.show()

    }

    fun dismiss() {
        if(dialog != null){
            if(dialog?.isShowing == true ){
                dialog!!.dismiss()
            }
            // The reference is cleared even when the dialog was already hidden.
            dialog = null
        }
    }

}
