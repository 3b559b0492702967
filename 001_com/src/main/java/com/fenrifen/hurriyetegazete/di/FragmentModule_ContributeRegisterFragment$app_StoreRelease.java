/*
 * Declares the Dagger subcomponent that injects RegisterFragment and binds its builder, as an
 * AndroidInjector factory, into the map that fragment injection searches.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.ui.login.RegisterFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentModule_ContributeRegisterFragment$app_StoreRelease.RegisterFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeRegisterFragment$app_StoreRelease {
    private FragmentModule_ContributeRegisterFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(RegisterFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RegisterFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface RegisterFragmentSubcomponent extends AndroidInjector<RegisterFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegisterFragment> {
        }
    }
}
