/*
 * Lets dagger.android inject NewsPaperFragment by declaring a subcomponent that targets it and
 * binding that subcomponent's builder into the multibound map of AndroidInjector factories for
 * fragments.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.ui.main.newspaper.NewsPaperFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here installs it under whichever component includes this module, which
 * is what makes its builder available to the binding below.
 */
@dagger.Module(
        subcomponents = FragmentModule_ContributeNewsPaperFragment$app_StoreRelease.NewsPaperFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeNewsPaperFragment$app_StoreRelease {
    private FragmentModule_ContributeNewsPaperFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(NewsPaperFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NewsPaperFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface NewsPaperFragmentSubcomponent extends AndroidInjector<NewsPaperFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewsPaperFragment> {
        }
    }
}
