/*
 * Wraps one navigation action id in a NavDirections value that carries no arguments.
 * actionForgotPasswordToLogin() returns a new instance on every call, and instances compare and
 * hash by action id alone.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.fenrifen.hurriyetegazete.R;

public class ForgotPasswordFragmentDirections {
  public static ActionForgotPasswordToLogin actionForgotPasswordToLogin() {
    return new ActionForgotPasswordToLogin();
  }

  public static class ActionForgotPasswordToLogin implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_forgotPassword_to_login;
    }

    @Override
    public Bundle getArguments() {
      // A new empty Bundle is built on each call, so a caller that adds entries to it does not
      // change what later calls return.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // This uses getClass() instead of instanceof, so an instance of a subclass is never equal to
      // this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionForgotPasswordToLogin that = (ActionForgotPasswordToLogin) object;
      return (getActionId() == that.getActionId());
    }

    @Override
    public int hashCode() {
      // Depends only on the action id, matching equals().
      int __result = 1;
      // For action id a, the result is 31 + a, wrapping on int overflow.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionForgotPasswordToLogin(actionId=" + getActionId() + "){"
          + "}";
    }
  }
}
