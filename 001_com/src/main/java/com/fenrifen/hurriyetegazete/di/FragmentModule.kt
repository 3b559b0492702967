/*
 * Registers fragment types for dagger.android injection. Each abstract method yields a generated
 * subcomponent keyed by the fragment's class, and AppComponent includes this module so these
 * factories join its injector map.
 */
package com.fenrifen.hurriyetegazete.di

import com.fenrifen.hurriyetegazete.base.BaseFragment
import com.fenrifen.hurriyetegazete.ui.login.ForgotPasswordFragment
import com.fenrifen.hurriyetegazete.ui.login.LoginFragment
import com.fenrifen.hurriyetegazete.ui.login.RegisterFragment
import com.fenrifen.hurriyetegazete.ui.login.RegisterSuccessFragment
import com.fenrifen.hurriyetegazete.ui.main.account.AccountFragment
import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveFragment
import com.fenrifen.hurriyetegazete.ui.main.news.NewsFragment
import com.fenrifen.hurriyetegazete.ui.main.newspaper.NewsPaperFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {

    @ContributesAndroidInjector
    internal abstract fun contributeNewsFragment(): NewsFragment


    @ContributesAndroidInjector
    internal abstract fun contributeNewsPaperFragment(): NewsPaperFragment


    @ContributesAndroidInjector
    internal abstract fun contributeLoginFragment(): LoginFragment

    @ContributesAndroidInjector
    internal abstract fun contributeRegisterFragment(): RegisterFragment

    @ContributesAndroidInjector
    internal abstract fun contributeRegisterSuccessFragment(): RegisterSuccessFragment

    @ContributesAndroidInjector
    internal abstract fun contributeArchiveFragment(): ArchiveFragment

    @ContributesAndroidInjector
    internal abstract fun contributeAccountFragment(): AccountFragment

    /**
     * dagger.android looks up injectors by an instance's exact runtime class, so this entry serves
     * only instances whose class is BaseFragment itself; a fragment class derived from it needs
     * its own method.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeBaseFragment(): BaseFragment

    @ContributesAndroidInjector
    internal abstract fun contributeForgotPasswordFragment(): ForgotPasswordFragment


}
