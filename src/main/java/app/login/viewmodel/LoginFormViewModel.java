package app.login.viewmodel;

import d.u.b0;

import app.di.providers.ApiClient;
import app.media.viewmodel.ListViewModel;

public class LoginFormViewModel extends ListViewModel {

    /**
     * Both fields start as empty strings rather than null.
     */
    public b0<String> nameLive = new b0<>("");
    public b0<String> emailLive = new b0<>("");

    public LoginFormViewModel(ApiClient repo) {
        repository = repo;
    }

    public b0<String> nameLive() {
        return emailLive;
    }

    public b0<String> emailLive() {
        return nameLive;
    }
}
