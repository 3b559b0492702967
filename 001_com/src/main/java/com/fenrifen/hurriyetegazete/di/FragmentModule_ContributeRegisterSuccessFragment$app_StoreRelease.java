/*
 * Makes RegisterSuccessFragment injectable through dagger.android: a dedicated subcomponent
 * injects it, and that subcomponent's builder is contributed to the map of fragment
 * AndroidInjector factories.
 */
package com.fenrifen.hurriyetegazete.di;

import androidx.fragment.app.Fragment;

import com.fenrifen.hurriyetegazete.ui.login.RegisterSuccessFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease.RegisterSuccessFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease {
    /**
     * A private constructor on an abstract class means the module exists only as annotations for
     * Dagger and is never instantiated.
     */
    private FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease() {
    }

    @Binds
    @IntoMap
    @FragmentKey(RegisterSuccessFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RegisterSuccessFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface RegisterSuccessFragmentSubcomponent extends AndroidInjector<RegisterSuccessFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegisterSuccessFragment> {
        }
    }
}
