package com.fenrifen.hurriyetegazete.ui.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.fenrifen.hurriyetegazete.R;

/**
 * Offers two navigation actions that carry no arguments, one per nested class, each a
 * NavDirections identified only by its action id. The static methods return a new instance on
 * every call, and since each getActionId() returns a constant, any two instances of the same class
 * are equal and hash alike.
 */
public class RegisterFragmentDirections {
  public static ActionRegisterToLogin actionRegisterToLogin() {
    return new ActionRegisterToLogin();
  }

  public static ActionRegisterToSuccess actionRegisterToSuccess() {
    return new ActionRegisterToSuccess();
  }

  public static class ActionRegisterToLogin implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_register_to_login;
    }

    @Override
    public Bundle getArguments() {
      // A new empty Bundle is built on every call, so a caller can fill it without affecting other
      // calls.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // The getClass() test keeps an ActionRegisterToLogin from ever equaling an
      // ActionRegisterToSuccess, whatever their ids.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegisterToLogin that = (ActionRegisterToLogin) object;
      return (getActionId() == that.getActionId());
    }

    @Override
    public int hashCode() {
      // Seeded with a constant, so equal instances hash alike.
      int __result = 1;
      // With action id a, the hash is 31 + a, wrapping on int overflow.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionRegisterToLogin(actionId=" + getActionId() + "){"
          + "}";
    }
  }

  public static class ActionRegisterToSuccess implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_register_to_success;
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
      ActionRegisterToSuccess that = (ActionRegisterToSuccess) object;
      // The id is a constant, so this is true for any two instances of this class.
      return (getActionId() == that.getActionId());
    }

    @Override
    public int hashCode() {
      // Constant seed, so this hash is consistent with equals.
      int __result = 1;
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionRegisterToSuccess(actionId=" + getActionId() + "){"
          + "}";
    }
  }
}
