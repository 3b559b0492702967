/*
 * Gives BaseFragment its own Dagger injector subcomponent and adds that subcomponent's builder to
 * the map of fragment injector factories, letting a dagger.android injector inject a BaseFragment
 * instance.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.base.BaseFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentModule_ContributeBaseFragment$app_StoreRelease.BaseFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeBaseFragment$app_StoreRelease {
    private FragmentModule_ContributeBaseFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(BaseFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BaseFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface BaseFragmentSubcomponent extends AndroidInjector<BaseFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BaseFragment> {
        }
    }
}
