/*
 * Builds and holds the app's object graph. The constructor wires one provider per dependency from
 * the two modules, and the inject methods pull from those providers to fill members of alarm
 * receivers, activities and fragments. Most providers are wrapped in DoubleCheck, so each builds
 * one shared instance on its first get() and keeps it for the life of this component. The network
 * chain runs preferences helper, HTTP client, Retrofit, API service, then ApiClient, which each
 * view-model factory wraps. Instances come from Builder.build(), which needs an AppModule and
 * defaults the NetworkModule.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.lorvario.gogamobile.di.utils.AlarmReceiver;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.di.network.AppModule;
import app.di.network.NetworkModule;
import app.di.network.ProvideApiServiceFactory;
import app.di.network.ProvideConfigFactory;
import app.di.network.ProvideContextFactory;
import app.di.network.ProvideGsonFactory;
import app.di.network.ProvideLocalStoreFactory;
import app.di.network.ProvideOkHttpClientFactory;
import app.di.network.ProvidePreferenceCacheFactory;
import app.di.network.ProvideRepositoryFactory;
import app.di.network.ProvideSessionFactory;
import app.di.network.ProvideSharedPreferencesFactory;
import app.di.network.ProvideStoreFactory;
import app.di.network.ServiceFactory;
import app.di.providers.AlarmReceiverMembersInjector;
import app.di.providers.AlarmScheduler;
import app.di.providers.ApiClient;
import app.di.providers.ApiService;
import app.di.providers.AppUtils;
import app.di.providers.FacebookShareHelper;
import app.di.providers.MediaManager;
import app.di.providers.PreferencesHelper;
import app.di.providers.ViewModelFactory;
import app.di.providers.ZaloShareHelper;
import app.media.viewmodel.ActivityInjector;
import app.media.viewmodel.ModuleInjector;
import app.media.viewmodel.BaseModule;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck, so every get() calls AppModule.provideSharedPreferences again;
   * within this class only the memoized storeProvider reads it.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The one PreferencesHelper that the HTTP client's auth interceptor, every activity and every
   * alarm receiver receive.
   */
  public Provider<PreferencesHelper> storeProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ApiService> apiServiceProvider;

  public Provider<ApiClient> repositoryProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Context> contextProvider;

  public Provider<MediaManager> localStoreProvider;

  public Provider<AppUtils> sessionProvider;

  public Provider<FacebookShareHelper> deviceCacheProvider;

  public Provider<ZaloShareHelper> configProvider;

  public DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam) {

    initialize(appModuleParam, networkModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider objects passed to it at this moment, so a
   * provider must be assigned before any line that hands it on. Moving the storeProvider line
   * above sharedPreferencesProvider would give the store factory a null provider that fails on
   * first get(). Nothing is built here; objects appear on first use.
   */
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam) {
    this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(networkModuleParam));
    this.sharedPreferencesProvider = ProvideSharedPreferencesFactory.create(appModuleParam);
    this.storeProvider = DoubleCheck.provider(ProvideStoreFactory.create(appModuleParam, sharedPreferencesProvider));
    this.okHttpClientProvider =
        DoubleCheck.provider(ProvideOkHttpClientFactory.create(networkModuleParam, storeProvider));
    this.retrofitProvider =
        DoubleCheck.provider(ServiceFactory.create(networkModuleParam, gsonProvider, okHttpClientProvider));
    this.apiServiceProvider =
        DoubleCheck.provider(ProvideApiServiceFactory.create(networkModuleParam, retrofitProvider));
    this.repositoryProvider =
        DoubleCheck.provider(ProvideRepositoryFactory.create(networkModuleParam, apiServiceProvider));
    this.localStoreProvider = DoubleCheck.provider(ProvideLocalStoreFactory.create(appModuleParam));
    this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(appModuleParam));
    this.sessionProvider = DoubleCheck.provider(ProvideSessionFactory.create(appModuleParam, contextProvider));
    this.deviceCacheProvider =
        DoubleCheck.provider(ProvidePreferenceCacheFactory.create(appModuleParam, contextProvider));
    this.configProvider = DoubleCheck.provider(ProvideConfigFactory.create(appModuleParam));
  }

  /**
   * Not cached: each activity injection gets a new AlarmScheduler, all sharing the one Context
   * from contextProvider.
   */
  private AlarmScheduler createConnectivityHelper() {
    return new AlarmScheduler(contextProvider.get());
  }

  /**
   * A new ViewModelFactory per injection, each wrapping the same singleton ApiClient.
   */
  private ViewModelFactory createViewModelFactory() {
    return new ViewModelFactory(repositoryProvider.get());
  }

  @Override
  public void injectAlarmReceiver(AlarmReceiver receiver) {
    injectReceiverMembers(receiver);
  }

  /**
   * Alarm receivers get only the preferences helper; the returned instance allows chaining and is
   * ignored by injectAlarmReceiver.
   */
  @CanIgnoreReturnValue
  private AlarmReceiver injectReceiverMembers(AlarmReceiver instance) {
    AlarmReceiverMembersInjector.injectPreferencesHelper(instance, storeProvider.get());
    return instance;
  }

  /**
   * Makes seven injector calls; the first activity injected triggers the first get() on the
   * memoized providers, so it pays for building the whole network chain through
   * createViewModelFactory.
   */
  @CanIgnoreReturnValue
  private BaseActivity injectActivityMembers(BaseActivity instance) {
    ActivityInjector.injectViewModelFactory(instance, createViewModelFactory());
    ActivityInjector.injectPreferencesHelper(instance, storeProvider.get());
    ActivityInjector.injectMediaManager(instance, localStoreProvider.get());
    ActivityInjector.injectTimeUtils(instance, sessionProvider.get());
    ActivityInjector.injectAlarmUtils(instance, createConnectivityHelper());
    ActivityInjector.injectFacebookHelper(instance, deviceCacheProvider.get());
    ActivityInjector.injectZaloHelper(instance, configProvider.get());
    return instance;
  }

  @Override
  public void injectFragment(BaseModule fragment) {
    injectFragmentMembers(fragment);
  }

  @CanIgnoreReturnValue
  private BaseModule injectFragmentMembers(BaseModule instance) {
    ModuleInjector.injectViewModelFactory(instance, createViewModelFactory());
    return instance;
  }

  @Override
  public void injectActivity(BaseActivity activity) {
    injectActivityMembers(activity);
  }

  /**** - Builder ****/
  public static final class Builder {
    public AppModule appModule;

    public NetworkModule networkModule;

    public Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects null here with a NullPointerException rather than waiting for
      // build().
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Throws if appModule() was never called, since the Context bindings need it; a missing
     * networkModule is replaced by a default one, which its no-argument constructor allows.
     */
    public AppComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(appModule, networkModule);
    }
  }
}
