/*
 * Declares a Dagger subcomponent for injecting LoginFragment and puts its builder into the
 * fragment injector factory map, so LoginFragment can be injected through dagger.android.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.ui.login.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentModule_ContributeLoginFragment$app_StoreRelease.LoginFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeLoginFragment$app_StoreRelease {
    private FragmentModule_ContributeLoginFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(LoginFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
        /**
         * Left empty because AndroidInjector.Builder already supplies seeding with the fragment
         * instance and building the injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginFragment> {
        }
    }
}
