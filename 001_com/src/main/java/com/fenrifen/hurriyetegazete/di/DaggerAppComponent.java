/*
 * Builds and holds the app's dependency graph, then sets fields on the application object and on
 * its activities, fragments and broadcast receivers. A caller gets a Builder from builder(),
 * supplies the Application and calls build(). The constructor then runs initialize, which wires
 * every provider in dependency order but calls no get(), so the database, preferences, API service
 * and repository are created on first use. inject(EGApp) hands the application three class-keyed
 * dispatching injectors along with the shared preferences and helpers. When an activity, fragment
 * or receiver is later injected through one of those injectors, the instance's class selects a
 * subcomponent builder provider. The builder is seeded with the instance and built, and the
 * subcomponent copies this component's cached objects onto the instance's fields.
 */
package com.fenrifen.hurriyetegazete.di;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.fenrifen.hurriyetegazete.base.BaseActivity_MembersInjector;
import com.fenrifen.hurriyetegazete.base.BaseFragment;
import com.fenrifen.hurriyetegazete.base.BaseFragment_MembersInjector;
import com.fenrifen.hurriyetegazete.base.BaseViewModel;
import com.fenrifen.hurriyetegazete.base.BaseViewModel_Factory;
import com.fenrifen.hurriyetegazete.base.EGApp;
import com.fenrifen.hurriyetegazete.base.EGApp_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers;
import com.fenrifen.hurriyetegazete.common.helpers.OfflineAlarmManager;
import com.fenrifen.hurriyetegazete.common.helpers.OfflineAlarmManager_MembersInjector;
import com.fenrifen.hurriyetegazete.common.helpers.OfflineDownloadReceiver;
import com.fenrifen.hurriyetegazete.common.helpers.OfflineDownloadReceiver_MembersInjector;
import com.fenrifen.hurriyetegazete.db.AppDb;
import com.fenrifen.hurriyetegazete.db.EGazDao;
import com.fenrifen.hurriyetegazete.repository.Repository;
import com.fenrifen.hurriyetegazete.repository.Repository_Factory;
import com.fenrifen.hurriyetegazete.retrofit.ApiService;
import com.fenrifen.hurriyetegazete.ui.common.WebViewActivity;
import com.fenrifen.hurriyetegazete.ui.detail.DeatilViewModel;
import com.fenrifen.hurriyetegazete.ui.detail.DeatilViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.detail.DetailActivity;
import com.fenrifen.hurriyetegazete.ui.login.ForgotPasswordFragment;
import com.fenrifen.hurriyetegazete.ui.login.ForgotPasswordViewmodel;
import com.fenrifen.hurriyetegazete.ui.login.ForgotPasswordViewmodel_Factory;
import com.fenrifen.hurriyetegazete.ui.login.LoginActivity;
import com.fenrifen.hurriyetegazete.ui.login.LoginFragment;
import com.fenrifen.hurriyetegazete.ui.login.LoginUserViewModel;
import com.fenrifen.hurriyetegazete.ui.login.LoginUserViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.login.RegisterFragment;
import com.fenrifen.hurriyetegazete.ui.login.RegisterSuccessFragment;
import com.fenrifen.hurriyetegazete.ui.login.RegisterUserViewModel;
import com.fenrifen.hurriyetegazete.ui.login.RegisterUserViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity;
import com.fenrifen.hurriyetegazete.ui.main.MainActivity_MembersInjector;
import com.fenrifen.hurriyetegazete.ui.main.MainViewModel;
import com.fenrifen.hurriyetegazete.ui.main.MainViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.account.AboutActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.AccountFragment;
import com.fenrifen.hurriyetegazete.ui.main.account.AccountViewModel;
import com.fenrifen.hurriyetegazete.ui.main.account.AccountViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.account.DownloadOptionsActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.DownloadOptionsViewmodel;
import com.fenrifen.hurriyetegazete.ui.main.account.DownloadOptionsViewmodel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.account.FeedBackActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.FeedBackViewmodel;
import com.fenrifen.hurriyetegazete.ui.main.account.FeedBackViewmodel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyViewModel;
import com.fenrifen.hurriyetegazete.ui.main.account.PrivacyPolicyViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionActivity;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionViewModel;
import com.fenrifen.hurriyetegazete.ui.main.account.subscription.SubscriptionViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveFilterActivity;
import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveFragment;
import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveViewModel;
import com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.news.NewsFragment;
import com.fenrifen.hurriyetegazete.ui.main.news.NewsViewModel;
import com.fenrifen.hurriyetegazete.ui.main.news.NewsViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.main.newspaper.NewsPaperFragment;
import com.fenrifen.hurriyetegazete.ui.main.newspaper.NewsPaperViewModel;
import com.fenrifen.hurriyetegazete.ui.main.newspaper.NewsPaperViewModel_Factory;
import com.fenrifen.hurriyetegazete.ui.search.SearchActivity;
import com.fenrifen.hurriyetegazete.ui.splash.SplashActivity;
import com.fenrifen.hurriyetegazete.ui.splash.SplashViewModel;
import com.fenrifen.hurriyetegazete.ui.splash.SplashViewModel_Factory;
import com.fenrifen.hurriyetegazete.viewmodel.ViewModelFactory;
import com.fenrifen.hurriyetegazete.viewmodel.ViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * One graph instance for the whole app. Every field below is assigned once, in initialize, and
 * never reassigned, so every subcomponent reads the same providers. The unchecked warnings come
 * from the raw Provider casts that put differently typed builders and ViewModel factories into
 * maps with one common value type.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached provider. The first get() builds one Repository from the DAO, API service, preferences
   * and helpers providers, and every later call returns that same object. MainActivity,
   * OfflineAlarmManager and the ViewModel factories are all given this one provider.
   */
  private Provider<Repository> repositoryProvider;

  /**
   * Cached AppHelpers built from the Application. Nearly every injection method here reads it, and
   * all fifteen ViewModel factories receive it, so one instance is shared across the app.
   */
  private Provider<AppHelpers> provideAppHelpersProvider;

  /**
   * Cached ViewModelFactory built over the class-keyed map of ViewModel providers. Every activity
   * and fragment injected here receives this same factory object.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Wraps the Application passed to Builder.application, and get() always returns that same
   * object. It is the root input for the preferences, helpers and database providers, so it must
   * exist before any of them is wired.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached SharedPreferences derived from the Application through AppModule. EGApp, the injected
   * activities and fragments, and the Repository all share it.
   */
  private Provider<SharedPreferences> providePreferencesProvider;

  /**
   * This field and the builder-provider fields after it each return a new, unseeded builder on
   * every get(). One activity, receiver or fragment is therefore never seeded into a builder that
   * another instance also uses.
   */
  private Provider<ActivityModule_ContributeSplashActivity$app_StoreRelease.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeMainActivity$app_StoreRelease.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease.ArchiveFilterActivitySubcomponent.Builder> archiveFilterActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeWebViewActivity$app_StoreRelease.WebViewActivitySubcomponent.Builder> webViewActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeDetailActivity$app_StoreRelease.DetailActivitySubcomponent.Builder> detailActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeAboutActivity$app_StoreRelease.AboutActivitySubcomponent.Builder> aboutActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease.PrivacyPolicyActivitySubcomponent.Builder> privacyPolicyActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeFeedBackActivity$app_StoreRelease.FeedBackActivitySubcomponent.Builder> feedBackActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeLoginActivity$app_StoreRelease.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeSubscriptionActivity$app_StoreRelease.SubscriptionActivitySubcomponent.Builder> subscriptionActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease.DownloadOptionsActivitySubcomponent.Builder> downloadOptionsActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_SearchActivity$app_StoreRelease.SearchActivitySubcomponent.Builder> searchActivitySubcomponentBuilderProvider;

  /**
   * The two receiver builder providers feed the BroadcastReceiver map, which EGApp receives as its
   * receiver injector.
   */
  private Provider<BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease.OfflineDownloadReceiverSubcomponent.Builder> offlineDownloadReceiverSubcomponentBuilderProvider;

  private Provider<BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease.OfflineAlarmManagerSubcomponent.Builder> offlineAlarmManagerSubcomponentBuilderProvider;

  /**
   * Fragment builder providers start here. BaseFragment has its own entry beside its subclasses
   * because map lookup goes by the instance's own class.
   */
  private Provider<FragmentModule_ContributeBaseFragment$app_StoreRelease.BaseFragmentSubcomponent.Builder> baseFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeNewsFragment$app_StoreRelease.NewsFragmentSubcomponent.Builder> newsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeAccountFragment$app_StoreRelease.AccountFragmentSubcomponent.Builder> accountFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeArchiveFragment$app_StoreRelease.ArchiveFragmentSubcomponent.Builder> archiveFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeNewsPaperFragment$app_StoreRelease.NewsPaperFragmentSubcomponent.Builder> newsPaperFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeLoginFragment$app_StoreRelease.LoginFragmentSubcomponent.Builder> loginFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease.ForgotPasswordFragmentSubcomponent.Builder> forgotPasswordFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeRegisterFragment$app_StoreRelease.RegisterFragmentSubcomponent.Builder> registerFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease.RegisterSuccessFragmentSubcomponent.Builder> registerSuccessFragmentSubcomponentBuilderProvider;

  /**
   * Cached database built from the Application. Only the DAO provider reads it, so the database is
   * first created when the DAO is first needed.
   */
  private Provider<AppDb> provideDbProvider;

  /**
   * Cached DAO taken from the single database instance; only the Repository factory consumes it.
   */
  private Provider<EGazDao> provideDaoProvider;

  /**
   * Cached API service. Its AppModule factory takes no other dependency, and only the Repository
   * consumes it.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * The fifteen ViewModel factories from here on are not wrapped in DoubleCheck, so each get()
   * makes a new ViewModel. They are typed as concrete factories and cast to raw Provider when they
   * enter the map.
   */
  private BaseViewModel_Factory baseViewModelProvider;

  private SplashViewModel_Factory splashViewModelProvider;

  private ArchiveViewModel_Factory archiveViewModelProvider;

  private NewsViewModel_Factory newsViewModelProvider;

  private NewsPaperViewModel_Factory newsPaperViewModelProvider;

  private PrivacyPolicyViewModel_Factory privacyPolicyViewModelProvider;

  private FeedBackViewmodel_Factory feedBackViewmodelProvider;

  private ForgotPasswordViewmodel_Factory forgotPasswordViewmodelProvider;

  private SubscriptionViewModel_Factory subscriptionViewModelProvider;

  private DownloadOptionsViewmodel_Factory downloadOptionsViewmodelProvider;

  private LoginUserViewModel_Factory loginUserViewModelProvider;

  private RegisterUserViewModel_Factory registerUserViewModelProvider;

  private AccountViewModel_Factory accountViewModelProvider;

  private DeatilViewModel_Factory deatilViewModelProvider;

  private MainViewModel_Factory mainViewModelProvider;

  /**
   * Provider of the class-keyed map of ViewModel providers. Its get() yields the fifteen entries
   * assembled in initialize, and ViewModelFactory is constructed from this provider.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Private, so the only way in is Builder.build(). That method has already checked that the
   * Application is present before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component. Set the Application, then call build(); build throws
   * if the Application was never set.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the activity map used for dispatching. It has twelve entries, one per activity class
   * that can be injected, each mapped to the provider of that activity's subcomponent builder. The
   * size hint passed to newMapBuilder equals the twelve puts. The raw casts are needed because,
   * with Java generics, a Provider of a concrete builder type is not assignable to a Provider of
   * AndroidInjector.Factory for an Activity subtype. Each call builds a new map; within this class
   * it is called only while injecting EGApp.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(12)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(ArchiveFilterActivity.class, (Provider) archiveFilterActivitySubcomponentBuilderProvider)
        .put(WebViewActivity.class, (Provider) webViewActivitySubcomponentBuilderProvider)
        .put(DetailActivity.class, (Provider) detailActivitySubcomponentBuilderProvider)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentBuilderProvider)
        .put(PrivacyPolicyActivity.class, (Provider) privacyPolicyActivitySubcomponentBuilderProvider)
        .put(FeedBackActivity.class, (Provider) feedBackActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(SubscriptionActivity.class, (Provider) subscriptionActivitySubcomponentBuilderProvider)
        .put(DownloadOptionsActivity.class, (Provider) downloadOptionsActivitySubcomponentBuilderProvider)
        .put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Wraps the activity map in a DispatchingAndroidInjector. Its inject looks up the instance's
   * class in the map, so an Activity whose class is not one of the twelve keys gets no
   * subcomponent from it.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Receiver counterpart of the activity map. It has two entries, OfflineDownloadReceiver and
   * OfflineAlarmManager, which matches the size hint of 2. The raw casts exist for the same
   * generic-typing reason as in the activity map.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder
        .<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
            newMapBuilder(2)
        .put(OfflineDownloadReceiver.class, (Provider) offlineDownloadReceiverSubcomponentBuilderProvider)
        .put(OfflineAlarmManager.class, (Provider) offlineAlarmManagerSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Dispatching injector over the two-receiver map, built anew on each call. EGApp receives it as
   * its BroadcastReceiver injector.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Fragment map with nine entries keyed by androidx Fragment classes; the size hint of 9 equals
   * the puts. Lookup uses the instance's own class, so each fragment subclass needs its own key
   * even though all nine run the same three BaseFragment injection steps.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf3() {
    return MapBuilder
        .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            newMapBuilder(9)
        .put(BaseFragment.class, (Provider) baseFragmentSubcomponentBuilderProvider)
        .put(NewsFragment.class, (Provider) newsFragmentSubcomponentBuilderProvider)
        .put(AccountFragment.class, (Provider) accountFragmentSubcomponentBuilderProvider)
        .put(ArchiveFragment.class, (Provider) archiveFragmentSubcomponentBuilderProvider)
        .put(NewsPaperFragment.class, (Provider) newsPaperFragmentSubcomponentBuilderProvider)
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentBuilderProvider)
        .put(ForgotPasswordFragment.class, (Provider) forgotPasswordFragmentSubcomponentBuilderProvider)
        .put(RegisterFragment.class, (Provider) registerFragmentSubcomponentBuilderProvider)
        .put(RegisterSuccessFragment.class, (Provider) registerSuccessFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Dispatching injector over the nine-entry fragment map. EGApp receives it as its Fragment
   * injector.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory
        .newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf3());
  }

  /**
   * Wires every provider in dependency order and calls no get(), so nothing expensive is built
   * here. The anonymous builder providers are inner objects of this component, so every builder
   * and subcomponent they produce reads this component's cached providers and shares its
   * singletons. Each line after the builder providers reads fields assigned above it, so
   * reordering would hand a factory a still-null field. Moving the DAO line above the database
   * line, for example, would pass AppModule_ProvideDaoFactory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get() returns a new SplashActivity builder. The same fresh-builder pattern repeats for
    // every activity provider below.
    this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeSplashActivity$app_StoreRelease.SplashActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeSplashActivity$app_StoreRelease.SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.mainActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeMainActivity$app_StoreRelease.MainActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeMainActivity$app_StoreRelease.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.archiveFilterActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease.ArchiveFilterActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease.ArchiveFilterActivitySubcomponent.Builder get() {
        return new ArchiveFilterActivitySubcomponentBuilder();
      }
    };
    this.webViewActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeWebViewActivity$app_StoreRelease.WebViewActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeWebViewActivity$app_StoreRelease.WebViewActivitySubcomponent.Builder get() {
        return new WebViewActivitySubcomponentBuilder();
      }
    };
    this.detailActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeDetailActivity$app_StoreRelease.DetailActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeDetailActivity$app_StoreRelease.DetailActivitySubcomponent.Builder get() {
        return new DetailActivitySubcomponentBuilder();
      }
    };
    this.aboutActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeAboutActivity$app_StoreRelease.AboutActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeAboutActivity$app_StoreRelease.AboutActivitySubcomponent.Builder get() {
        return new AboutActivitySubcomponentBuilder();
      }
    };
    this.privacyPolicyActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease.PrivacyPolicyActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease.PrivacyPolicyActivitySubcomponent.Builder get() {
        return new PrivacyPolicyActivitySubcomponentBuilder();
      }
    };
    this.feedBackActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeFeedBackActivity$app_StoreRelease.FeedBackActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeFeedBackActivity$app_StoreRelease.FeedBackActivitySubcomponent.Builder get() {
        return new FeedBackActivitySubcomponentBuilder();
      }
    };
    this.loginActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeLoginActivity$app_StoreRelease.LoginActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeLoginActivity$app_StoreRelease.LoginActivitySubcomponent.Builder get() {
        return new LoginActivitySubcomponentBuilder();
      }
    };
    this.subscriptionActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeSubscriptionActivity$app_StoreRelease.SubscriptionActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeSubscriptionActivity$app_StoreRelease.SubscriptionActivitySubcomponent.Builder get() {
        return new SubscriptionActivitySubcomponentBuilder();
      }
    };
    this.downloadOptionsActivitySubcomponentBuilderProvider = new Provider<ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease.DownloadOptionsActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease.DownloadOptionsActivitySubcomponent.Builder get() {
        return new DownloadOptionsActivitySubcomponentBuilder();
      }
    };
    this.searchActivitySubcomponentBuilderProvider = new Provider<ActivityModule_SearchActivity$app_StoreRelease.SearchActivitySubcomponent.Builder>() {
      @Override
      public ActivityModule_SearchActivity$app_StoreRelease.SearchActivitySubcomponent.Builder get() {
        return new SearchActivitySubcomponentBuilder();
      }
    };
    // Receiver builder providers follow the same pattern and are reached only through the
    // BroadcastReceiver map.
    this.offlineDownloadReceiverSubcomponentBuilderProvider = new Provider<BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease.OfflineDownloadReceiverSubcomponent.Builder>() {
      @Override
      public BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease.OfflineDownloadReceiverSubcomponent.Builder get() {
        return new OfflineDownloadReceiverSubcomponentBuilder();
      }
    };
    this.offlineAlarmManagerSubcomponentBuilderProvider = new Provider<BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease.OfflineAlarmManagerSubcomponent.Builder>() {
      @Override
      public BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease.OfflineAlarmManagerSubcomponent.Builder get() {
        return new OfflineAlarmManagerSubcomponentBuilder();
      }
    };
    // Fragment builder providers follow the same pattern and are reached only through the Fragment
    // map.
    this.baseFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeBaseFragment$app_StoreRelease.BaseFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeBaseFragment$app_StoreRelease.BaseFragmentSubcomponent.Builder get() {
        return new BaseFragmentSubcomponentBuilder();
      }
    };
    this.newsFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeNewsFragment$app_StoreRelease.NewsFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeNewsFragment$app_StoreRelease.NewsFragmentSubcomponent.Builder get() {
        return new NewsFragmentSubcomponentBuilder();
      }
    };
    this.accountFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeAccountFragment$app_StoreRelease.AccountFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeAccountFragment$app_StoreRelease.AccountFragmentSubcomponent.Builder get() {
        return new AccountFragmentSubcomponentBuilder();
      }
    };
    this.archiveFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeArchiveFragment$app_StoreRelease.ArchiveFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeArchiveFragment$app_StoreRelease.ArchiveFragmentSubcomponent.Builder get() {
        return new ArchiveFragmentSubcomponentBuilder();
      }
    };
    this.newsPaperFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeNewsPaperFragment$app_StoreRelease.NewsPaperFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeNewsPaperFragment$app_StoreRelease.NewsPaperFragmentSubcomponent.Builder get() {
        return new NewsPaperFragmentSubcomponentBuilder();
      }
    };
    this.loginFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeLoginFragment$app_StoreRelease.LoginFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeLoginFragment$app_StoreRelease.LoginFragmentSubcomponent.Builder get() {
        return new LoginFragmentSubcomponentBuilder();
      }
    };
    this.forgotPasswordFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease.ForgotPasswordFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease.ForgotPasswordFragmentSubcomponent.Builder get() {
        return new ForgotPasswordFragmentSubcomponentBuilder();
      }
    };
    this.registerFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeRegisterFragment$app_StoreRelease.RegisterFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeRegisterFragment$app_StoreRelease.RegisterFragmentSubcomponent.Builder get() {
        return new RegisterFragmentSubcomponentBuilder();
      }
    };
    this.registerSuccessFragmentSubcomponentBuilderProvider = new Provider<FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease.RegisterSuccessFragmentSubcomponent.Builder>() {
      @Override
      public FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease.RegisterSuccessFragmentSubcomponent.Builder get() {
        return new RegisterSuccessFragmentSubcomponentBuilder();
      }
    };
    // InstanceFactory wraps the Application that Builder.build has already checked for null, so
    // this provider always returns that one object.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Preferences and helpers depend only on the Application. DoubleCheck keeps the first result,
    // so every later get() anywhere in the graph returns the same object.
    this.providePreferencesProvider = DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(builder.appModule, applicationProvider));
    this.provideAppHelpersProvider = DoubleCheck.provider(AppModule_ProvideAppHelpersFactory.create(builder.appModule, applicationProvider));
    // The database must be assigned before the DAO line, because the DAO factory captures this
    // field's current value.
    this.provideDbProvider = DoubleCheck.provider(AppModule_ProvideDbFactory.create(builder.appModule, applicationProvider));
    this.provideDaoProvider = DoubleCheck.provider(AppModule_ProvideDaoFactory.create(builder.appModule, provideDbProvider));
    // The API service needs only the module, so it can sit anywhere among these lines as long as
    // it comes before the Repository line.
    this.provideApiServiceProvider = DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(builder.appModule));
    // The Repository line comes after all four of its inputs. Because it is cached, the first
    // get() builds the DAO chain and the API service once, and later calls return the same
    // Repository.
    this.repositoryProvider = DoubleCheck.provider(Repository_Factory.create(provideDaoProvider, provideApiServiceProvider, providePreferencesProvider, provideAppHelpersProvider));
    // ViewModel factories are left uncached, so each get() builds a new ViewModel. All fifteen
    // take exactly the same two inputs: the shared repository provider and the shared helpers
    // provider.
    this.baseViewModelProvider = BaseViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.splashViewModelProvider = SplashViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.archiveViewModelProvider = ArchiveViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.newsViewModelProvider = NewsViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.newsPaperViewModelProvider = NewsPaperViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.privacyPolicyViewModelProvider = PrivacyPolicyViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.feedBackViewmodelProvider = FeedBackViewmodel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.forgotPasswordViewmodelProvider = ForgotPasswordViewmodel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.subscriptionViewModelProvider = SubscriptionViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.downloadOptionsViewmodelProvider = DownloadOptionsViewmodel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.loginUserViewModelProvider = LoginUserViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.registerUserViewModelProvider = RegisterUserViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.accountViewModelProvider = AccountViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.deatilViewModelProvider = DeatilViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    this.mainViewModelProvider = MainViewModel_Factory.create(repositoryProvider, provideAppHelpersProvider);
    // Collects the fifteen ViewModel factories under their ViewModel classes; the size hint of 15
    // equals the puts. The raw casts let each concrete factory stand as a Provider of ViewModel in
    // one map.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(15)
        .put(BaseViewModel.class, (Provider) baseViewModelProvider)
        .put(SplashViewModel.class, (Provider) splashViewModelProvider)
        .put(ArchiveViewModel.class, (Provider) archiveViewModelProvider)
        .put(NewsViewModel.class, (Provider) newsViewModelProvider)
        .put(NewsPaperViewModel.class, (Provider) newsPaperViewModelProvider)
        .put(PrivacyPolicyViewModel.class, (Provider) privacyPolicyViewModelProvider)
        .put(FeedBackViewmodel.class, (Provider) feedBackViewmodelProvider)
        .put(ForgotPasswordViewmodel.class, (Provider) forgotPasswordViewmodelProvider)
        .put(SubscriptionViewModel.class, (Provider) subscriptionViewModelProvider)
        .put(DownloadOptionsViewmodel.class, (Provider) downloadOptionsViewmodelProvider)
        .put(LoginUserViewModel.class, (Provider) loginUserViewModelProvider)
        .put(RegisterUserViewModel.class, (Provider) registerUserViewModelProvider)
        .put(AccountViewModel.class, (Provider) accountViewModelProvider)
        .put(DeatilViewModel.class, (Provider) deatilViewModelProvider)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .build();
    // Assigned last because it reads the map provider built just above. It is cached, so every
    // activity and fragment receives the same factory object.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Public injection for the application object. Later injection that goes through EGApp's
   * dispatching injectors relies on the objects set by this call.
   */
  @Override
  public void inject(EGApp eGApp) {
    injectEGApp(eGApp);
  }

  /**
   * Builds three new dispatching injectors, each over its own newly built map, and sets them on
   * the app. It then reads the cached SharedPreferences and AppHelpers; if nothing has requested
   * them yet, these get() calls are where they are first created. It returns the same instance it
   * was given.
   */
  private EGApp injectEGApp(EGApp instance) {
    EGApp_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    EGApp_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    EGApp_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    EGApp_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    EGApp_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
    return instance;
  }

  /**
   * Collects the SplashActivity instance before building. build refuses to run until seedInstance
   * has stored a non-null activity.
   */
  private final class SplashActivitySubcomponentBuilder extends ActivityModule_ContributeSplashActivity$app_StoreRelease.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityModule_ContributeSplashActivity$app_StoreRelease.SplashActivitySubcomponent build() {
      // Guards against a build with no seed. With no seed, getCanonicalName makes the message
      // "com.fenrifen.hurriyetegazete.ui.splash.SplashActivity must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      // The subcomponent keeps a link to this component's providers, so everything it injects
      // comes from the shared graph.
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      // checkNotNull throws NullPointerException on a null activity. The null check in build
      // therefore only catches a builder whose seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same seeding rule as the Splash builder. The subcomponent it builds is the only activity
   * subcomponent that also sets the Repository.
   */
  private final class MainActivitySubcomponentBuilder extends ActivityModule_ContributeMainActivity$app_StoreRelease.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityModule_ContributeMainActivity$app_StoreRelease.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for ArchiveFilterActivity. A missing seed raises IllegalStateException naming
   * com.fenrifen.hurriyetegazete.ui.main.archive.ArchiveFilterActivity.
   */
  private final class ArchiveFilterActivitySubcomponentBuilder extends ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease.ArchiveFilterActivitySubcomponent.Builder {
    private ArchiveFilterActivity seedInstance;

    @Override
    public ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease.ArchiveFilterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ArchiveFilterActivity.class.getCanonicalName() + " must be set");
      }
      return new ArchiveFilterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArchiveFilterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for WebViewActivity. A new one comes from its provider for each injection, so its seed
   * field holds exactly one activity.
   */
  private final class WebViewActivitySubcomponentBuilder extends ActivityModule_ContributeWebViewActivity$app_StoreRelease.WebViewActivitySubcomponent.Builder {
    private WebViewActivity seedInstance;

    @Override
    public ActivityModule_ContributeWebViewActivity$app_StoreRelease.WebViewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for DetailActivity. seedInstance must be called with a non-null activity before build,
   * or build throws IllegalStateException.
   */
  private final class DetailActivitySubcomponentBuilder extends ActivityModule_ContributeDetailActivity$app_StoreRelease.DetailActivitySubcomponent.Builder {
    private DetailActivity seedInstance;

    @Override
    public ActivityModule_ContributeDetailActivity$app_StoreRelease.DetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DetailActivity.class.getCanonicalName() + " must be set");
      }
      return new DetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for AboutActivity, following the same seed-then-build order as the other activity
   * builders.
   */
  private final class AboutActivitySubcomponentBuilder extends ActivityModule_ContributeAboutActivity$app_StoreRelease.AboutActivitySubcomponent.Builder {
    private AboutActivity seedInstance;

    @Override
    public ActivityModule_ContributeAboutActivity$app_StoreRelease.AboutActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for PrivacyPolicyActivity. A null passed to seedInstance fails immediately, and an
   * absent seed fails in build.
   */
  private final class PrivacyPolicyActivitySubcomponentBuilder extends ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease.PrivacyPolicyActivitySubcomponent.Builder {
    private PrivacyPolicyActivity seedInstance;

    @Override
    public ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease.PrivacyPolicyActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PrivacyPolicyActivity.class.getCanonicalName() + " must be set");
      }
      return new PrivacyPolicyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PrivacyPolicyActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for FeedBackActivity. Because each builder is used for only one injection, a stale
   * seed never carries over to another activity.
   */
  private final class FeedBackActivitySubcomponentBuilder extends ActivityModule_ContributeFeedBackActivity$app_StoreRelease.FeedBackActivitySubcomponent.Builder {
    private FeedBackActivity seedInstance;

    @Override
    public ActivityModule_ContributeFeedBackActivity$app_StoreRelease.FeedBackActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FeedBackActivity.class.getCanonicalName() + " must be set");
      }
      return new FeedBackActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeedBackActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for LoginActivity. The login fragments hosted by it are injected through their own
   * fragment builders, not through this one.
   */
  private final class LoginActivitySubcomponentBuilder extends ActivityModule_ContributeLoginActivity$app_StoreRelease.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityModule_ContributeLoginActivity$app_StoreRelease.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for SubscriptionActivity. A missing seed raises IllegalStateException naming the
   * activity's canonical class name.
   */
  private final class SubscriptionActivitySubcomponentBuilder extends ActivityModule_ContributeSubscriptionActivity$app_StoreRelease.SubscriptionActivitySubcomponent.Builder {
    private SubscriptionActivity seedInstance;

    @Override
    public ActivityModule_ContributeSubscriptionActivity$app_StoreRelease.SubscriptionActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SubscriptionActivity.class.getCanonicalName() + " must be set");
      }
      return new SubscriptionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubscriptionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for DownloadOptionsActivity, following the same seed-then-build order.
   */
  private final class DownloadOptionsActivitySubcomponentBuilder extends ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease.DownloadOptionsActivitySubcomponent.Builder {
    private DownloadOptionsActivity seedInstance;

    @Override
    public ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease.DownloadOptionsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DownloadOptionsActivity.class.getCanonicalName() + " must be set");
      }
      return new DownloadOptionsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DownloadOptionsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for SearchActivity. It enforces the same seed check even though the subcomponent it
   * builds sets no fields.
   */
  private final class SearchActivitySubcomponentBuilder extends ActivityModule_SearchActivity$app_StoreRelease.SearchActivitySubcomponent.Builder {
    private SearchActivity seedInstance;

    @Override
    public ActivityModule_SearchActivity$app_StoreRelease.SearchActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for OfflineDownloadReceiver. It is reached through the receiver map, which holds only
   * two entries.
   */
  private final class OfflineDownloadReceiverSubcomponentBuilder extends BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease.OfflineDownloadReceiverSubcomponent.Builder {
    private OfflineDownloadReceiver seedInstance;

    @Override
    public BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease.OfflineDownloadReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OfflineDownloadReceiver.class.getCanonicalName() + " must be set");
      }
      return new OfflineDownloadReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OfflineDownloadReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for OfflineAlarmManager, which is keyed in the receiver map as a BroadcastReceiver.
   */
  private final class OfflineAlarmManagerSubcomponentBuilder extends BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease.OfflineAlarmManagerSubcomponent.Builder {
    private OfflineAlarmManager seedInstance;

    @Override
    public BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease.OfflineAlarmManagerSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OfflineAlarmManager.class.getCanonicalName() + " must be set");
      }
      return new OfflineAlarmManagerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OfflineAlarmManager instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for BaseFragment. It is used only when the instance's own class is BaseFragment, since
   * subclasses have their own keys.
   */
  private final class BaseFragmentSubcomponentBuilder extends FragmentModule_ContributeBaseFragment$app_StoreRelease.BaseFragmentSubcomponent.Builder {
    private BaseFragment seedInstance;

    @Override
    public FragmentModule_ContributeBaseFragment$app_StoreRelease.BaseFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BaseFragment.class.getCanonicalName() + " must be set");
      }
      return new BaseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for NewsFragment. A missing seed raises IllegalStateException naming
   * com.fenrifen.hurriyetegazete.ui.main.news.NewsFragment.
   */
  private final class NewsFragmentSubcomponentBuilder extends FragmentModule_ContributeNewsFragment$app_StoreRelease.NewsFragmentSubcomponent.Builder {
    private NewsFragment seedInstance;

    @Override
    public FragmentModule_ContributeNewsFragment$app_StoreRelease.NewsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NewsFragment.class.getCanonicalName() + " must be set");
      }
      return new NewsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for AccountFragment, following the same seed-then-build order.
   */
  private final class AccountFragmentSubcomponentBuilder extends FragmentModule_ContributeAccountFragment$app_StoreRelease.AccountFragmentSubcomponent.Builder {
    private AccountFragment seedInstance;

    @Override
    public FragmentModule_ContributeAccountFragment$app_StoreRelease.AccountFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for ArchiveFragment. This key is separate from ArchiveFilterActivity, which lives in
   * the activity map.
   */
  private final class ArchiveFragmentSubcomponentBuilder extends FragmentModule_ContributeArchiveFragment$app_StoreRelease.ArchiveFragmentSubcomponent.Builder {
    private ArchiveFragment seedInstance;

    @Override
    public FragmentModule_ContributeArchiveFragment$app_StoreRelease.ArchiveFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ArchiveFragment.class.getCanonicalName() + " must be set");
      }
      return new ArchiveFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ArchiveFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for NewsPaperFragment. seedInstance must receive a non-null fragment before build.
   */
  private final class NewsPaperFragmentSubcomponentBuilder extends FragmentModule_ContributeNewsPaperFragment$app_StoreRelease.NewsPaperFragmentSubcomponent.Builder {
    private NewsPaperFragment seedInstance;

    @Override
    public FragmentModule_ContributeNewsPaperFragment$app_StoreRelease.NewsPaperFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NewsPaperFragment.class.getCanonicalName() + " must be set");
      }
      return new NewsPaperFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewsPaperFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for LoginFragment. It is distinct from LoginActivity's builder because fragments are
   * looked up in their own map.
   */
  private final class LoginFragmentSubcomponentBuilder extends FragmentModule_ContributeLoginFragment$app_StoreRelease.LoginFragmentSubcomponent.Builder {
    private LoginFragment seedInstance;

    @Override
    public FragmentModule_ContributeLoginFragment$app_StoreRelease.LoginFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for ForgotPasswordFragment, following the same seed-then-build order.
   */
  private final class ForgotPasswordFragmentSubcomponentBuilder extends FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease.ForgotPasswordFragmentSubcomponent.Builder {
    private ForgotPasswordFragment seedInstance;

    @Override
    public FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease.ForgotPasswordFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ForgotPasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new ForgotPasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForgotPasswordFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for RegisterFragment. A null seed fails in seedInstance with NullPointerException.
   */
  private final class RegisterFragmentSubcomponentBuilder extends FragmentModule_ContributeRegisterFragment$app_StoreRelease.RegisterFragmentSubcomponent.Builder {
    private RegisterFragment seedInstance;

    @Override
    public FragmentModule_ContributeRegisterFragment$app_StoreRelease.RegisterFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegisterFragment.class.getCanonicalName() + " must be set");
      }
      return new RegisterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for RegisterSuccessFragment, the last of the nine fragment builders.
   */
  private final class RegisterSuccessFragmentSubcomponentBuilder extends FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease.RegisterSuccessFragmentSubcomponent.Builder {
    private RegisterSuccessFragment seedInstance;

    @Override
    public FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease.RegisterSuccessFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegisterSuccessFragment.class.getCanonicalName() + " must be set");
      }
      return new RegisterSuccessFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterSuccessFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for SplashActivity. Everything it sets comes from the enclosing component's
   * cached providers, not from the builder.
   */
  private final class SplashActivitySubcomponentImpl implements ActivityModule_ContributeSplashActivity$app_StoreRelease.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields: the ViewModel factory, SharedPreferences and AppHelpers.
     * All three come from cached providers, so two launches of this activity receive the same
     * three objects. Returns the activity it was given.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class MainActivitySubcomponentImpl implements ActivityModule_ContributeMainActivity$app_StoreRelease.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields and then the Repository. If the Repository has not been
     * built yet, this get() first creates the database, DAO and API service behind it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      MainActivity_MembersInjector.injectRepo(instance, repositoryProvider.get());
      return instance;
    }
  }

  private final class ArchiveFilterActivitySubcomponentImpl implements ActivityModule_ContributeArchiveFilterActivity$app_StoreRelease.ArchiveFilterActivitySubcomponent {
    private ArchiveFilterActivitySubcomponentImpl(ArchiveFilterActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ArchiveFilterActivity activity) {
      injectArchiveFilterActivity(activity);
    }

    /**
     * Sets only the three BaseActivity fields, all shared singletons from this component.
     */
    private ArchiveFilterActivity injectArchiveFilterActivity(
        ArchiveFilterActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class WebViewActivitySubcomponentImpl implements ActivityModule_ContributeWebViewActivity$app_StoreRelease.WebViewActivitySubcomponent {
    private WebViewActivitySubcomponentImpl(WebViewActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields. The ViewModel factory here is the same object every
     * other screen receives.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class DetailActivitySubcomponentImpl implements ActivityModule_ContributeDetailActivity$app_StoreRelease.DetailActivitySubcomponent {
    private DetailActivitySubcomponentImpl(DetailActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(DetailActivity activity) {
      injectDetailActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields and gives DetailActivity no Repository of its own. Any
     * data access goes through ViewModels made by the shared factory.
     */
    private DetailActivity injectDetailActivity(DetailActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class AboutActivitySubcomponentImpl implements ActivityModule_ContributeAboutActivity$app_StoreRelease.AboutActivitySubcomponent {
    private AboutActivitySubcomponentImpl(AboutActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields from the cached providers.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class PrivacyPolicyActivitySubcomponentImpl implements ActivityModule_ContributePrivacyPolicyActivity$app_StoreRelease.PrivacyPolicyActivitySubcomponent {
    private PrivacyPolicyActivitySubcomponentImpl(PrivacyPolicyActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(PrivacyPolicyActivity activity) {
      injectPrivacyPolicyActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields from the cached providers.
     */
    private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class FeedBackActivitySubcomponentImpl implements ActivityModule_ContributeFeedBackActivity$app_StoreRelease.FeedBackActivitySubcomponent {
    private FeedBackActivitySubcomponentImpl(FeedBackActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(FeedBackActivity activity) {
      injectFeedBackActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields from the cached providers.
     */
    private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class LoginActivitySubcomponentImpl implements ActivityModule_ContributeLoginActivity$app_StoreRelease.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields. The SharedPreferences it receives is the same instance
     * EGApp holds.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class SubscriptionActivitySubcomponentImpl implements ActivityModule_ContributeSubscriptionActivity$app_StoreRelease.SubscriptionActivitySubcomponent {
    private SubscriptionActivitySubcomponentImpl(SubscriptionActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SubscriptionActivity activity) {
      injectSubscriptionActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields from the cached providers.
     */
    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  private final class DownloadOptionsActivitySubcomponentImpl implements ActivityModule_ContributeDownloadOptionsActivity$app_StoreRelease.DownloadOptionsActivitySubcomponent {
    private DownloadOptionsActivitySubcomponentImpl(
        DownloadOptionsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(DownloadOptionsActivity activity) {
      injectDownloadOptionsActivity(activity);
    }

    /**
     * Sets the three BaseActivity fields from the cached providers.
     */
    private DownloadOptionsActivity injectDownloadOptionsActivity(
        DownloadOptionsActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for SearchActivity. Lookup and build succeed, but its inject sets no fields on
   * the activity.
   */
  private final class SearchActivitySubcomponentImpl implements ActivityModule_SearchActivity$app_StoreRelease.SearchActivitySubcomponent {
    private SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SearchActivity activity) {
    }
  }

  /**
   * Subcomponent for OfflineDownloadReceiver. It sets a single field.
   */
  private final class OfflineDownloadReceiverSubcomponentImpl implements BroadcastReceiverModule_ContributeOfflineDownloadReceiver$app_StoreRelease.OfflineDownloadReceiverSubcomponent {
    private OfflineDownloadReceiverSubcomponentImpl(
        OfflineDownloadReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OfflineDownloadReceiver receiver) {
      injectOfflineDownloadReceiver(receiver);
    }

    /**
     * Sets only AppHelpers, the same cached instance the rest of the app uses. Returns the
     * receiver.
     */
    private OfflineDownloadReceiver injectOfflineDownloadReceiver(
        OfflineDownloadReceiver instance) {
      OfflineDownloadReceiver_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for OfflineAlarmManager, the only receiver that is given the Repository.
   */
  private final class OfflineAlarmManagerSubcomponentImpl implements BroadcastReceiverModule_ContributeOfflineAlarmManagerReceiver$app_StoreRelease.OfflineAlarmManagerSubcomponent {
    private OfflineAlarmManagerSubcomponentImpl(OfflineAlarmManagerSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OfflineAlarmManager manager) {
      injectOfflineAlarmManager(manager);
    }

    /**
     * Sets the Repository first and then AppHelpers. If the Repository has not been built yet, the
     * first get() here creates the database, DAO, API service and Repository inside the receiver's
     * injection call.
     */
    private OfflineAlarmManager injectOfflineAlarmManager(OfflineAlarmManager instance) {
      OfflineAlarmManager_MembersInjector.injectRepository(instance, repositoryProvider.get());
      OfflineAlarmManager_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for BaseFragment, used when the fragment's class is exactly BaseFragment.
   */
  private final class BaseFragmentSubcomponentImpl implements FragmentModule_ContributeBaseFragment$app_StoreRelease.BaseFragmentSubcomponent {
    private BaseFragmentSubcomponentImpl(BaseFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    /**
     * Fragments receive AppHelpers, SharedPreferences and the ViewModel factory in that order, the
     * reverse of the activity order. Each value is set from a cached provider, so the order does
     * not change which objects arrive.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class NewsFragmentSubcomponentImpl implements FragmentModule_ContributeNewsFragment$app_StoreRelease.NewsFragmentSubcomponent {
    private NewsFragmentSubcomponentImpl(NewsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(NewsFragment fragment) {
      injectNewsFragment(fragment);
    }

    /**
     * Sets the three BaseFragment fields. NewsFragment is assignable to BaseFragment, which is why
     * BaseFragment's members injector accepts it.
     */
    private NewsFragment injectNewsFragment(NewsFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AccountFragmentSubcomponentImpl implements FragmentModule_ContributeAccountFragment$app_StoreRelease.AccountFragmentSubcomponent {
    private AccountFragmentSubcomponentImpl(AccountFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    /**
     * Sets the three BaseFragment fields from the cached providers.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ArchiveFragmentSubcomponentImpl implements FragmentModule_ContributeArchiveFragment$app_StoreRelease.ArchiveFragmentSubcomponent {
    private ArchiveFragmentSubcomponentImpl(ArchiveFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ArchiveFragment fragment) {
      injectArchiveFragment(fragment);
    }

    /**
     * Sets the three BaseFragment fields from the cached providers.
     */
    private ArchiveFragment injectArchiveFragment(ArchiveFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class NewsPaperFragmentSubcomponentImpl implements FragmentModule_ContributeNewsPaperFragment$app_StoreRelease.NewsPaperFragmentSubcomponent {
    private NewsPaperFragmentSubcomponentImpl(NewsPaperFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(NewsPaperFragment fragment) {
      injectNewsPaperFragment(fragment);
    }

    /**
     * Sets the three BaseFragment fields from the cached providers.
     */
    private NewsPaperFragment injectNewsPaperFragment(NewsPaperFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class LoginFragmentSubcomponentImpl implements FragmentModule_ContributeLoginFragment$app_StoreRelease.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    /**
     * Sets the three BaseFragment fields. LoginFragment receives the same ViewModel factory as its
     * hosting activity.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ForgotPasswordFragmentSubcomponentImpl implements FragmentModule_ContributeForgotPasswordFragment$app_StoreRelease.ForgotPasswordFragmentSubcomponent {
    private ForgotPasswordFragmentSubcomponentImpl(
        ForgotPasswordFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    /**
     * Sets the three BaseFragment fields from the cached providers.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class RegisterFragmentSubcomponentImpl implements FragmentModule_ContributeRegisterFragment$app_StoreRelease.RegisterFragmentSubcomponent {
    private RegisterFragmentSubcomponentImpl(RegisterFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(RegisterFragment fragment) {
      injectRegisterFragment(fragment);
    }

    /**
     * Sets the three BaseFragment fields from the cached providers.
     */
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class RegisterSuccessFragmentSubcomponentImpl implements FragmentModule_ContributeRegisterSuccessFragment$app_StoreRelease.RegisterSuccessFragmentSubcomponent {
    private RegisterSuccessFragmentSubcomponentImpl(
        RegisterSuccessFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(RegisterSuccessFragment fragment) {
      injectRegisterSuccessFragment(fragment);
    }

    /**
     * Sets the three BaseFragment fields from the cached providers, for the last entry in the
     * fragment map.
     */
    private RegisterSuccessFragment injectRegisterSuccessFragment(RegisterSuccessFragment instance) {
      BaseFragment_MembersInjector.injectAppHelpers(instance, provideAppHelpersProvider.get());
      BaseFragment_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Top-level builder. It collects the Application and, when none was given, creates the
   * AppModule; builder() returns a new one each call.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      // Nothing else in this class assigns appModule, so build always falls back to a new
      // AppModule here.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The Application is mandatory. Without it, build throws IllegalStateException with the
      // message "android.app.Application must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Only reached with both fields set. The constructor's initialize reads them immediately.
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // A null argument throws NullPointerException at once, so the check in build only catches
      // the case where application() was never called.
      this.application = Preconditions.checkNotNull(application);
      // Returns this builder so calls chain, as in builder().application(app).build().
      return this;
    }
  }
}
