/*
 * Completes a PrivacyPolicyViewModel after construction by assigning only its inherited AppHelpers
 * member. The work is delegated to the base view model's injector, where that field is declared.
 */
package com.fenrifen.hurriyetegazete.ui.main.account;

import com.fenrifen.hurriyetegazete.base.BaseViewModel_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyViewModel_MembersInjector implements MembersInjector<PrivacyPolicyViewModel> {
  private final Provider<AppHelpers> appHelpersProvider;

  public PrivacyPolicyViewModel_MembersInjector(Provider<AppHelpers> appHelpersProvider) {
    this.appHelpersProvider = appHelpersProvider;
  }

  public static MembersInjector<PrivacyPolicyViewModel> create(
      Provider<AppHelpers> appHelpersProvider) {
    return new PrivacyPolicyViewModel_MembersInjector(appHelpersProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyViewModel instance) {
    // Each injection asks the provider again rather than reusing an earlier result, so the value
    // can differ between calls.
    BaseViewModel_MembersInjector.injectAppHelpers(instance, appHelpersProvider.get());
  }
}
