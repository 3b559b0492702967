/*
 * Shows the screen reached after registration: the close button finishes the hosting activity, and
 * the login text navigates the my_nav_host_fragment graph to login.
 */
package com.fenrifen.hurriyetegazete.ui.login

import android.widget.ImageButton
import android.widget.TextView

import androidx.navigation.Navigation

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseFragment

class RegisterSuccessFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_register_success

    override fun setupView() {
        view!!.findViewById<ImageButton>(R.id.img_close).setOnClickListener {
            // Finishing the activity ends the whole hosting screen rather than popping this
            // fragment off the back stack.
            activity!!.finish()
        }

        view!!.findViewById<TextView>(R.id.tv_login).setOnClickListener {
            // The controller comes from the activity's nav host, so the action id must exist in
            // that graph or navigate throws.
            val navController = Navigation.findNavController(activity!!, R.id.my_nav_host_fragment)
            navController.navigate(R.id.action_registersuccess_to_login)
        }
    }
}
