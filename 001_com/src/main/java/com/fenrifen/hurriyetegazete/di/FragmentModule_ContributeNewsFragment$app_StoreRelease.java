/*
 * Provides NewsFragment's Dagger injector: the subcomponent below injects a NewsFragment, and its
 * builder is bound into a map of fragment injector factories consulted during dagger.android
 * injection.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.ui.main.news.NewsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentModule_ContributeNewsFragment$app_StoreRelease.NewsFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeNewsFragment$app_StoreRelease {
    private FragmentModule_ContributeNewsFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(NewsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NewsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface NewsFragmentSubcomponent extends AndroidInjector<NewsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewsFragment> {
        }
    }
}
