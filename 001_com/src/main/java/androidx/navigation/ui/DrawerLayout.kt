package androidx.navigation.ui

import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController

/**
 * Handles the Up button by delegating to [NavigationUI.navigateUp] with this drawer layout.
 */
fun DrawerLayout?.navigateUp(navController: NavController) = NavigationUI.navigateUp(navController,
        this)
