/*
 * Collects ViewModels into a Dagger multibound map and binds ViewModelFactory as the
 * ViewModelProvider.Factory. Each @Binds @IntoMap method adds one entry: its key is the class
 * named in @ViewModelKey, and its value is the instance Dagger builds for the parameter type. A
 * consumer can take the whole map as Map<Class<out ViewModel>, Provider<ViewModel>> and create a
 * model by class on demand, getting a new instance on each call unless a scope says otherwise.
 */
package com.fenrifen.hurriyetegazete.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fenrifen.hurriyetegazete.base.BaseViewModel
import com.fenrifen.hurriyetegazete.ui.detail.DeatilViewModel
import com.fenrifen.hurriyetegazete.ui.login.ForgotPasswordViewmodel
import com.fenrifen.hurriyetegazete.ui.login.LoginUserViewModel
import com.fenrifen.hurriyetegazete.ui.login.RegisterUserViewModel
import com.fenrifen.hurriyetegazete.ui.main.MainViewModel
import com.fenrifen.hurriyetegazete.ui.main.account.AccountViewModel
import com.fenrifen.hurriyetegazete.ui.main.account.DownloadOptionsViewmodel
import com.fenrifen.hurriyetegazete.ui.main.account.FeedBackViewmodel
import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyViewModel
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionViewModel
import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveViewModel
import com.fenrifen.hurriyetegazete.ui.main.news.NewsViewModel
import com.fenrifen.hurriyetegazete.ui.main.newspaper.NewsPaperViewModel
import com.fenrifen.hurriyetegazete.ui.splash.SplashViewModel
import com.fenrifen.hurriyetegazete.viewmodel.ViewModelFactory

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    internal abstract fun bindSplashViewModel(splashViewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BaseViewModel::class)
    internal abstract fun bindBaseViewModel(splashViewModel: BaseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsViewModel::class)
    internal abstract fun bindNewsViewModel(newsViewModel: NewsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsPaperViewModel::class)
    internal abstract fun bindNewspaperViewModel(newsViewModel: NewsPaperViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ArchiveViewModel::class)
    internal abstract fun bindArchiveViewModel(archiveViewModel: ArchiveViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RegisterUserViewModel::class)
    internal abstract fun registerUserViewModel(registerUserViewModel: RegisterUserViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginUserViewModel::class)
    internal abstract fun loginUserViewModel(loginUserViewModel: LoginUserViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    internal abstract fun mainViewModel(mainViewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel::class)
    internal abstract fun accountViewModel(accountViewModel: AccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewmodel::class)
    internal abstract fun forgotPasswordViewmodelViewModel(forgotPasswordViewmodel: ForgotPasswordViewmodel): ViewModel

    /**
     * A new ViewModel becomes reachable through the map only after it gets a method shaped like
     * this one, with the same class in the key and the parameter.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeatilViewModel::class)
    internal abstract fun detailViewModel(detailViewModel: DeatilViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FeedBackViewmodel::class)
    internal abstract fun feedBackViewModel(newsViewModel: FeedBackViewmodel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrivacyPolicyViewModel::class)
    internal abstract fun privacyPolicyViewModel(newsViewModel: PrivacyPolicyViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionViewModel::class)
    internal abstract fun subscriptionViewModel(subscriptionViewModel: SubscriptionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DownloadOptionsViewmodel::class)
    internal abstract fun downloadOptionsViewmodel(downloadOptionsViewmodel: DownloadOptionsViewmodel): ViewModel

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
