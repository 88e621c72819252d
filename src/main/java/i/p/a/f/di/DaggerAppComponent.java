package i.p.a.f.di;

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
import app.media.viewmodel.ViewModelHolder;

import j.l.f_2;

import p.b.c_2;

import u.z_2;

import y.u_2;

/**
 * Builds the provider graph once per component. The inject methods then copy provider values, or
 * freshly built objects, into the target's fields.
 */
public final class DaggerAppComponent implements AppComponent {
  public c_2<SharedPreferences> sharedPreferencesProvider;

  public c_2<PreferencesHelper> storeProvider;

  public c_2<z_2> okHttpClientProvider;

  public c_2<u_2> retrofitProvider;

  public c_2<ApiService> apiServiceProvider;

  public c_2<ApiClient> repositoryProvider;

  public c_2<Gson> gsonProvider;

  public c_2<Context> contextProvider;

  public c_2<MediaManager> localStoreProvider;

  public c_2<AppUtils> sessionProvider;

  public c_2<FacebookShareHelper> deviceCacheProvider;

  public c_2<ZaloShareHelper> configProvider;

  public DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam) {

    initialize(appModuleParam, networkModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create() reads provider fields at the moment it runs, so a provider
   * must be assigned before any line that passes it in, or null is captured. The chain is: shared
   * preferences, store, HTTP client, retrofitProvider, API service, repository.
   */
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam) {
    this.gsonProvider = f_2.b(ProvideGsonFactory.create(networkModuleParam));
    // This provider is left unwrapped, so each get() calls AppModule.provideSharedPreferences
    // again. Only storeProvider consumes it.
    this.sharedPreferencesProvider = ProvideSharedPreferencesFactory.create(appModuleParam);
    this.storeProvider = f_2.b(ProvideStoreFactory.create(appModuleParam, sharedPreferencesProvider));
    this.okHttpClientProvider =
        f_2.b(ProvideOkHttpClientFactory.create(networkModuleParam, storeProvider));
    this.retrofitProvider =
        f_2.b(ServiceFactory.create(networkModuleParam, gsonProvider, okHttpClientProvider));
    this.apiServiceProvider =
        f_2.b(ProvideApiServiceFactory.create(networkModuleParam, retrofitProvider));
    this.repositoryProvider =
        f_2.b(ProvideRepositoryFactory.create(networkModuleParam, apiServiceProvider));
    this.localStoreProvider = f_2.b(ProvideLocalStoreFactory.create(appModuleParam));
    this.contextProvider = f_2.b(ProvideContextFactory.create(appModuleParam));
    // contextProvider must be assigned before this line and the next, because both take it as
    // input.
    this.sessionProvider = f_2.b(ProvideSessionFactory.create(appModuleParam, contextProvider));
    this.deviceCacheProvider =
        f_2.b(ProvidePreferenceCacheFactory.create(appModuleParam, contextProvider));
    this.configProvider = f_2.b(ProvideConfigFactory.create(appModuleParam));
  }

  /**
   * Builds a new AlarmScheduler on every call, so each injected activity gets its own instance.
   */
  private AlarmScheduler createConnectivityHelper() {
    return new AlarmScheduler(contextProvider.get());
  }

  /**
   * Builds a new ViewModelFactory per call, so activities and fragments each receive a separate
   * factory built from repositoryProvider.get().
   */
  private ViewModelFactory createViewModelFactory() {
    return new ViewModelFactory(repositoryProvider.get());
  }

  @Override
  public void injectAlarmReceiver(AlarmReceiver receiver) {
    injectReceiverMembers(receiver);
  }

  @CanIgnoreReturnValue
  private AlarmReceiver injectReceiverMembers(AlarmReceiver instance) {
    // An alarm receiver gets only the preferences helper.
    AlarmReceiverMembersInjector.injectPreferencesHelper(instance, storeProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BaseActivity injectActivityMembers(BaseActivity instance) {
    // Of these seven members, the ViewModelFactory and the AlarmScheduler are built fresh for this
    // activity; the rest come from providers.
    ActivityInjector.injectViewModelFactory(instance, createViewModelFactory());
    ActivityInjector.injectPreferencesHelper(instance, storeProvider.get());
    ActivityInjector.injectMediaManager(instance, localStoreProvider.get());
    ActivityInjector.injectAppUtils(instance, sessionProvider.get());
    ActivityInjector.injectAlarmScheduler(instance, createConnectivityHelper());
    ActivityInjector.injectFacebookShareHelper(instance, deviceCacheProvider.get());
    ActivityInjector.injectZaloShareHelper(instance, configProvider.get());
    return instance;
  }

  @Override
  public void injectFragment(ViewModelHolder fragment) {
    injectFragmentMembers(fragment);
  }

  @CanIgnoreReturnValue
  private ViewModelHolder injectFragmentMembers(ViewModelHolder instance) {
    // Fragments get only a view-model factory, none of the preference, media or share helpers.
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
      this.appModule = j.l.p_2.b(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = j.l.p_2.b(networkModule);
      return this;
    }

    /**
     * networkModule may be left unset, in which case a new NetworkModule is used. appModule has no
     * such default.
     */
    public AppComponent build() {
      j.l.p_2.a(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(appModule, networkModule);
    }
  }
}
