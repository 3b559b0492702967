/*
 * Registers a Dagger subcomponent that injects AccountFragment and binds that subcomponent's
 * builder into a map of fragment injector factories, so a dagger.android injector can find the
 * right factory when an AccountFragment needs its dependencies.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.ui.main.account.AccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentModule_ContributeAccountFragment$app_StoreRelease.AccountFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeAccountFragment$app_StoreRelease {
    /**
     * Private so this abstract module is never instantiated; Dagger reads only its annotations.
     */
    private FragmentModule_ContributeAccountFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(AccountFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AccountFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AccountFragment> {
        }
    }
}
