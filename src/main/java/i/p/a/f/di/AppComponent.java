package i.p.a.f.di;

import com.lorvario.gogamobile.di.utils.AlarmReceiver;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.di.network.AppModule;
import app.di.network.NetworkModule;

import app.media.viewmodel.ViewModelHolder;

import j.d_2;

import p.b.f_2;

@f_2
@d_2(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {
    void injectAlarmReceiver(AlarmReceiver receiver);
    void injectFragment(ViewModelHolder fragment);
    void injectActivity(BaseActivity activity);
}
