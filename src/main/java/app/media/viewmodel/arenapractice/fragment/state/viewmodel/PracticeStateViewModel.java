/*
 * Keeps a selected index, starting at -1, and exposes the inherited result state; no request is
 * started here.
 */
package app.media.viewmodel.arenapractice.fragment.state.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

public class PracticeStateViewModel extends ListViewModel {

    public MutableLiveData<Integer> selectedIndex;

    public PracticeStateViewModel(ApiClient repository) {
        // -1 lies below every valid list index.
        selectedIndex = new MutableLiveData<>(-1);
        this.repository = repository;
    }

    public MutableLiveData<Resource> getState() {
        return result;
    }


}
