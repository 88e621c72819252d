/*
 * Base view model that holds a result LiveData, a loading flag starting at false, and a
 * CompositeDisposable. onCleared disposes that composite, ending the subscriptions added to it.
 */
package app.media.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.response.ApiResponse;
import app.di.providers.ApiClient;
import app.di.providers.Resource;

import io.reactivex.disposables.CompositeDisposable;

public class ListViewModel extends ViewModel {
    public final CompositeDisposable disposables;
    public final MutableLiveData<Resource> result;
    public MutableLiveData<Boolean> loading;
    public ApiClient repository;

    public ListViewModel() {
        this.result = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.loading = new MutableLiveData<>(false);
    }

    @Override
    public void onCleared() {
        disposables.dispose();
    }

    /**
     * Success means errorCode is 0: err 0 gives true and err 3 gives false. A null response throws
     * NullPointerException.
     */
    public boolean isSuccessful(ApiResponse apiResponse) {
        return apiResponse.errorCode == 0;
    }
}
