/*
 * Fills a BaseModule's viewModelFactory field. injectMembers asks the stored provider for a
 * factory and passes it to the static setter, which callers can also use directly.
 */
package app.media.viewmodel;

import app.di.providers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ModuleInjector implements MembersInjector<BaseModule> {
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public ModuleInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BaseModule> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new ModuleInjector(viewModelFactoryProvider);
    }

    @InjectedFieldSignature("com.lorvario.gogamobile.modules.BaseModule.viewModelFactory")
    public static void injectViewModelFactory(BaseModule instance,
                                               ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Calls get() on every injection, so whether two modules share a factory depends on the
     * provider's scope.
     */
    @Override
    public void injectMembers(BaseModule instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
