/*
 * Declares the Dagger subcomponent that injects ArchiveFragment and contributes its builder, typed
 * as an AndroidInjector factory, to the map multibinding that fragment injection looks up.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentModule_ContributeArchiveFragment$app_StoreRelease.ArchiveFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeArchiveFragment$app_StoreRelease {
    private FragmentModule_ContributeArchiveFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ArchiveFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ArchiveFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ArchiveFragmentSubcomponent extends AndroidInjector<ArchiveFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ArchiveFragment> {
        }
    }
}
