/*
 * Fills the preferences field of an AlarmReceiver that was created outside the injector.
 * injectMembers asks the provider for a PreferencesHelper on each call and passes it to the static
 * setter, which can also be called directly with a helper already in hand.
 */
package app.di.providers;

import com.lorvario.gogamobile.di.utils.AlarmReceiver;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AlarmReceiverMembersInjector implements MembersInjector<AlarmReceiver> {
  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public AlarmReceiverMembersInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AlarmReceiverMembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  @InjectedFieldSignature("com.lorvario.gogamobile.di.utils.AlarmReceiver.preferencesHelper")
  public static void injectPreferencesHelper(AlarmReceiver instance,
      PreferencesHelper preferencesHelper) {
    // AlarmReceiver is in another package, so this direct write needs its preferences field to be
    // public.
    instance.preferences = preferencesHelper;
  }
}
