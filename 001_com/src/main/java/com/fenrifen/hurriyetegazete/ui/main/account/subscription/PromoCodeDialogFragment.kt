/*
 * A dialog that collects a promo code and hands it to a caller-supplied callback. newInstance
 * stores the callback and a description in fields. onResume stretches the dialog window to full
 * width, shows the description and wires the button: empty input shows a toast, and any other
 * input invokes the callback with the typed text.
 */
package com.fenrifen.hurriyetegazete.ui.main.account.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.fenrifen.hurriyetegazete.R
import kotlinx.android.synthetic.main.fragment_dialog_promo_code.view.*

class PromoCodeDialogFragment : DialogFragment(){
    private var buttonPressed : ((string: String) -> Unit)? = null
    private var desc : String? = null

    companion object {
        fun newInstance(pressed : (string: String) -> Unit, desc : String?): PromoCodeDialogFragment {
            val promoCodeFragment = PromoCodeDialogFragment()
            promoCodeFragment.buttonPressed = pressed
            promoCodeFragment.desc = desc
            return promoCodeFragment
        }
    }
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.fragment_dialog_promo_code, container, false)
        }

        override fun onResume() {
            super.onResume()
            // The window attributes are set here, once the dialog window exists: full width and
            // height fitted to the content.
            val params = dialog?.window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window!!.attributes = params

            requireView().dialogEmail.text = desc

            // Setting the listener on each resume replaces the previous one, so clicks never stack
            // handlers.
            requireView().dialogButton.setOnClickListener {
                // Only an empty field is rejected; a code made only of spaces passes and is sent
                // as typed.
                if(requireView().dialogPromoCode.text.isEmpty()){
                    Toast.makeText(requireActivity(), "Kupon kodu alanınız boş geçilemez", Toast.LENGTH_SHORT).show()
                }else {
                    // The dialog is not dismissed here; what happens next is left to the callback.
                    buttonPressed?.invoke(requireView().dialogPromoCode.text.toString())
                }
            }

        }

}
