package app.media.viewmodel;

import app.di.providers.ViewModelFactory;

import j.g_2;
import j.l.i_2;

import p.b.c_2;

/**
 * Sets BaseModule.viewModelFactory from another class, so the field must stay public.
 */
public final class ModuleInjector implements g_2<BaseModule> {
    public final c_2<ViewModelFactory> viewModelFactoryProvider;

    public ModuleInjector(c_2<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static g_2<BaseModule> create(c_2<ViewModelFactory> viewModelFactoryProvider) {
        return new ModuleInjector(viewModelFactoryProvider);
    }

    @i_2("com.lorvario.gogamobile.modules.BaseModule.viewModelFactory")
    public static void injectViewModelFactory(BaseModule instance,
                                               ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void a(BaseModule instance) {
        // Fetches a factory from the provider each time it runs.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
