/*
 * Lists the three states of a request: success, error and loading.
 */
package app.di.providers;

public enum LoadState {
    SUCCESS,
    ERROR,
    LOADING
}
