/*
 * Declares a singleton-scoped Dagger graph built from AppModule and NetworkModule, whose methods
 * fill the injectable fields of instances created elsewhere.
 */
package app.di;

import com.lorvario.gogamobile.di.utils.AlarmReceiver;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.di.network.AppModule;
import app.di.network.NetworkModule;

import app.media.viewmodel.BaseModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {
    void injectAlarmReceiver(AlarmReceiver receiver);
    // The generated injector gives each fragment only a newly built view-model factory.
    void injectFragment(BaseModule fragment);
    void injectActivity(BaseActivity activity);
}
