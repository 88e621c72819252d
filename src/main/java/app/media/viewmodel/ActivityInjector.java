/*
 * Injects seven dependencies into a BaseActivity. The constructor or create stores one Provider
 * per dependency. Each injectMembers call then takes a value from every provider and passes it to
 * a static setter that assigns one activity field. The setters are public and static, so a caller
 * that already holds the objects can set the fields without providers. Building the injector
 * creates nothing; provider work happens only inside injectMembers.
 */
package app.media.viewmodel;

import com.lorvario.gogamobile.modules.BaseActivity;

import app.di.providers.AppUtils;
import app.di.providers.FacebookShareHelper;
import app.di.providers.MediaManager;
import app.di.providers.PreferencesHelper;
import app.di.providers.AlarmScheduler;
import app.di.providers.ViewModelFactory;
import app.di.providers.ZaloShareHelper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ActivityInjector implements MembersInjector<BaseActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<MediaManager> mediaManagerProvider;

  public final Provider<AppUtils> timeUtilsProvider;

  public final Provider<AlarmScheduler> alarmUtilsProvider;

  public final Provider<FacebookShareHelper> facebookHelperProvider;

  public final Provider<ZaloShareHelper> zaloHelperProvider;

  /**
   * Only stores the providers. A null provider is not caught here; it fails with a
   * NullPointerException the first time injectMembers calls get() on it.
   */
  public ActivityInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<AppUtils> timeUtilsProvider,
      Provider<AlarmScheduler> alarmUtilsProvider,
      Provider<FacebookShareHelper> facebookHelperProvider,
      Provider<ZaloShareHelper> zaloHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.alarmUtilsProvider = alarmUtilsProvider;
    this.facebookHelperProvider = facebookHelperProvider;
    this.zaloHelperProvider = zaloHelperProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it as the MembersInjector interface,
   * so callers depend only on that type.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<AppUtils> timeUtilsProvider,
      Provider<AlarmScheduler> alarmUtilsProvider,
      Provider<FacebookShareHelper> facebookHelperProvider,
      Provider<ZaloShareHelper> zaloHelperProvider) {
    return new ActivityInjector(viewModelFactoryProvider, preferencesHelperProvider, mediaManagerProvider, timeUtilsProvider, alarmUtilsProvider, facebookHelperProvider, zaloHelperProvider);
  }

  /**
   * Each static setter assigns its argument to a single field with no null check, so passing null
   * leaves that field null.
   */
  @InjectedFieldSignature("com.lorvario.gogamobile.modules.BaseActivity.alarmUtils")
  public static void injectAlarmUtils(BaseActivity instance, AlarmScheduler alarmUtils) {
    instance.firestoreRepository = alarmUtils;
  }

  @InjectedFieldSignature("com.lorvario.gogamobile.modules.BaseActivity.facebookHelper")
  public static void injectFacebookHelper(BaseActivity instance, FacebookShareHelper facebookHelper) {
    instance.lessonRepository = facebookHelper;
  }

  @InjectedFieldSignature("com.lorvario.gogamobile.modules.BaseActivity.preferencesHelper")
  public static void injectPreferencesHelper(BaseActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.appPreferences = preferencesHelper;
  }

  @InjectedFieldSignature("com.lorvario.gogamobile.modules.BaseActivity.timeUtils")
  public static void injectTimeUtils(BaseActivity instance, AppUtils timeUtils) {
    instance.deviceUtils = timeUtils;
  }

  @InjectedFieldSignature("com.lorvario.gogamobile.modules.BaseActivity.viewModelFactory")
  public static void injectViewModelFactory(BaseActivity instance, ViewModelFactory viewModelFactory) {
    instance.appConfig = viewModelFactory;
  }

  @InjectedFieldSignature("com.lorvario.gogamobile.modules.BaseActivity.zaloHelper")
  public static void injectZaloHelper(BaseActivity instance, ZaloShareHelper zaloHelper) {
    instance.eventTracker = zaloHelper;
  }

  @InjectedFieldSignature("com.lorvario.gogamobile.modules.BaseActivity._mediaManager")
  public static void injectMediaManager(BaseActivity instance, MediaManager mediaManager) {
    instance.userSession = mediaManager;
  }

  /**
   * Each of the seven setters writes a different activity field, so this order does not change the
   * end state. It does decide which provider's get() runs first. If one get() throws, the fields
   * after it stay unset.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectMediaManager(instance, mediaManagerProvider.get());
    injectTimeUtils(instance, timeUtilsProvider.get());
    injectAlarmUtils(instance, alarmUtilsProvider.get());
    injectFacebookHelper(instance, facebookHelperProvider.get());
    injectZaloHelper(instance, zaloHelperProvider.get());
  }
}
