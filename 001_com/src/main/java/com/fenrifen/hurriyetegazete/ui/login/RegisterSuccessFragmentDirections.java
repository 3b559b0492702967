/*
 * Supplies the navigation action that leads from the register-success screen to the login screen.
 * It is a NavDirections object that carries no arguments, and its identity rests on its action id
 * alone.
 */
package com.fenrifen.hurriyetegazete.ui.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.fenrifen.hurriyetegazete.R;

public class RegisterSuccessFragmentDirections {
  /**
   * Each call returns a new object, but equals compares only the action id, so any two results
   * compare equal.
   */
  public static ActionRegistersuccessToLogin actionRegistersuccessToLogin() {
    return new ActionRegistersuccessToLogin();
  }

  public static class ActionRegistersuccessToLogin implements NavDirections {
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Comparing getClass rather than using instanceof stops a subclass instance from counting as
      // equal to this class.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionRegistersuccessToLogin that = (ActionRegistersuccessToLogin) object;
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a start of 1, the hash is 31 plus the action id, so it is consistent with equals,
      // which also looks only at the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegistersuccessToLogin(actionId=" + getActionId() + "){"
          + "}";
    }
    
    @Override
    public Bundle getArguments() {
      // The action takes no arguments, so an empty Bundle is built and returned on every call.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    } 
    
    @Override
    public int getActionId() {
      return R.id.action_registersuccess_to_login;
    }
  }
}
