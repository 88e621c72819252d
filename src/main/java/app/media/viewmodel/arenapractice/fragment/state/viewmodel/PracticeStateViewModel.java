package app.media.viewmodel.arenapractice.fragment.state.viewmodel;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

/**
 * getState exposes the inherited result holder; nothing in this class changes it or selectedIndex.
 */
public class PracticeStateViewModel extends ListViewModel {

    public b0<Integer> selectedIndex;

    public PracticeStateViewModel(ApiClient repository) {
        selectedIndex = new b0<>(-1);
        this.repository = repository;
    }

    public b0<Resource> getState() {
        return result;
    }


}
