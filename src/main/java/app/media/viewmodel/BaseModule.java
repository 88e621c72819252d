/*
 * Abstract holder for an injected ViewModelFactory that ModuleInjector fills. The getter returns
 * null before injection.
 */
package app.media.viewmodel;

import app.di.providers.ViewModelFactory;

import javax.inject.Inject;

public abstract class BaseModule {
    @Inject
    public ViewModelFactory viewModelFactory;

    public ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }
}
