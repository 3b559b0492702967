/*
 * Offers two navigation actions that carry no arguments, one per nested class, each a
 * NavDirections whose identity is just its action id. The static methods return a new instance on
 * every call, and because each getActionId() returns a fixed constant, two instances of the same
 * class are always equal.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.fenrifen.hurriyetegazete.R;

public class LoginFragmentDirections {
  public static ActionLoginToRegister actionLoginToRegister() {
    return new ActionLoginToRegister();
  }

  public static ActionLoginToForgotPassword actionLoginToForgotPassword() {
    return new ActionLoginToForgotPassword();
  }

  public static class ActionLoginToRegister implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_login_to_register;
    }

    @Override
    public Bundle getArguments() {
      // A new empty Bundle is built per call, so nothing is shared between calls or instances.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // The exact class check means an ActionLoginToRegister never equals an
      // ActionLoginToForgotPassword, even if their ids held the same value.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginToRegister that = (ActionLoginToRegister) object;
      return (getActionId() == that.getActionId());
    }

    @Override
    public int hashCode() {
      // Starts from a constant seed, so two equal actions return the same hash code.
      int __result = 1;
      // With action id a, this gives 31 * 1 + a = 31 + a, wrapping on int overflow.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionLoginToRegister(actionId=" + getActionId() + "){"
          + "}";
    }
  }

  public static class ActionLoginToForgotPassword implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_login_to_forgotPassword;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginToForgotPassword that = (ActionLoginToForgotPassword) object;
      // Both sides return the same constant, so this is true for any two instances that pass the
      // class check.
      return (getActionId() == that.getActionId());
    }

    @Override
    public int hashCode() {
      // Same constant seed as above, so the hash is consistent with equals.
      int __result = 1;
      // For action id a, the result is 31 + a, the same formula as the other action.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionLoginToForgotPassword(actionId=" + getActionId() + "){"
          + "}";
    }
  }
}
