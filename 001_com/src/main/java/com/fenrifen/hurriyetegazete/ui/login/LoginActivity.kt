/*
 * Hosts the login navigation graph and can open directly on the register screen.
 */
package com.fenrifen.hurriyetegazete.ui.login

import android.os.Bundle

import androidx.navigation.Navigation

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity

class LoginActivity : BaseActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on first creation, so recreation does not navigate
        // again. isUserUpdate is forwarded and defaults to false.
        if (savedInstanceState == null && intent.getStringExtra("navigate") == "register"){
            Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(
                R.id.action_login_to_register,
                Bundle().apply { putBoolean("isUserUpdate", intent.getBooleanExtra("isUserUpdate",false)) }
            )
        }
    }
}
