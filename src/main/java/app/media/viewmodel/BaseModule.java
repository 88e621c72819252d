package app.media.viewmodel;

import app.di.providers.ViewModelFactory;

import p.b.a;

/**
 * The factory stays null until something outside assigns it.
 */
public abstract class BaseModule {
    @a
    public ViewModelFactory viewModelFactory;

    public ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }
}
