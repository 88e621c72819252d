/*
 * Dagger members injector for ReminderReceiver: injectMembers asks the provider for a
 * PreferencesHelper and stores it in the receiver through injectPreferencesHelper. The annotation
 * records which field is injected, and create wraps a provider in a new injector.
 */
package app.di.providers;

import com.lorvario.gogamobile.di.utils.ReminderReceiver;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReminderReceiverInjector implements MembersInjector<ReminderReceiver> {
  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public ReminderReceiverInjector(Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public void injectMembers(ReminderReceiver instance) {
    // Each injection draws a fresh value from the provider; any sharing depends on how that
    // provider is scoped.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static MembersInjector<ReminderReceiver> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ReminderReceiverInjector(preferencesHelperProvider);
  }

  @InjectedFieldSignature(
      "com.lorvario.gogamobile.di.utils.ReminderReceiver.preferencesHelper"
  )
  public static void injectPreferencesHelper(ReminderReceiver instance, PreferencesHelper preferencesHelper) {
    // Assigns the field named preferences directly, so that field must be visible from this
    // package.
    instance.preferences = preferencesHelper;
  }
}
