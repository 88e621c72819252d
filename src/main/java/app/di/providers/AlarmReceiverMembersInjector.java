package app.di.providers;

import com.lorvario.gogamobile.di.utils.AlarmReceiver;

import j.g_2;
import j.l.i_2;

import p.b.c_2;

public final class AlarmReceiverMembersInjector implements g_2<AlarmReceiver> {
  public final c_2<PreferencesHelper> preferencesHelperProvider;

  public AlarmReceiverMembersInjector(c_2<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static g_2<AlarmReceiver> create(
      c_2<PreferencesHelper> preferencesHelperProvider) {
    return new AlarmReceiverMembersInjector(preferencesHelperProvider);
  }

  @Override
  public void a(AlarmReceiver instance) {
    // Takes a fresh value from the provider on each injection.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  @i_2("com.lorvario.gogamobile.di.utils.AlarmReceiver.preferencesHelper")
  public static void injectPreferencesHelper(AlarmReceiver instance,
      PreferencesHelper preferencesHelper) {
    // Writes straight into the receiver's field. It sits in another package, so the field must
    // stay public.
    instance.preferencesHelper = preferencesHelper;
  }
}
