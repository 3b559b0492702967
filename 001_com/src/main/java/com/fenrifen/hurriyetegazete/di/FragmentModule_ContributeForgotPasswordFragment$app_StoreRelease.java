/*
 * Wires ForgotPasswordFragment into dagger.android injection: a subcomponent that injects its
 * fields, and a map entry that hands out that subcomponent's builder as the fragment's
 * AndroidInjector factory.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.ui.login.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease.ForgotPasswordFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease {
    private FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ForgotPasswordFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ForgotPasswordFragmentSubcomponent.Builder builder);

    /**
     * As a subcomponent it can draw on bindings from the component that installs this module, not
     * only on ones it declares itself.
     */
    @Subcomponent
    public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ForgotPasswordFragment> {
        }
    }
}
