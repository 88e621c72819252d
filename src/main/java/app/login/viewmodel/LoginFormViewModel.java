/*
 * Holds the email and password typed into the login form as LiveData, both starting as empty
 * strings; the getters return those same public instances.
 */
package app.login.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.media.viewmodel.ListViewModel;

public class LoginFormViewModel extends ListViewModel {

    public MutableLiveData<String> emailLive = new MutableLiveData<>("");
    public MutableLiveData<String> passwordLive = new MutableLiveData<>("");

    public LoginFormViewModel(ApiClient repo) {
        // repository is inherited from ListViewModel, and this class sends no requests itself.
        repository = repo;
    }

    public MutableLiveData<String> passwordLive() {
        return passwordLive;
    }

    public MutableLiveData<String> emailLive() {
        return emailLive;
    }
}
