/*
 * Backs a settings screen: loads the user, profile, preferences and two config-style JSON objects
 * from the API client, sends a settings update, and builds a fixed sidebar list. Each request runs
 * on an IO thread with the reply handled on the main thread and its subscription added to the
 * inherited disposables. loadUser, postSetting and loadProfile report through the shared status
 * holder, while ping, loadArenaLearn, loadGain and loadPreferences post only their data and drop
 * errors without a trace. Because the status holder is shared, the latest post from any of these
 * loads decides what status observers see.
 */
package app.feature.settings;

import android.util.Log;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.api.response.ApiResponse;
import app.dialog.LanguageManager;
import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.ranking.SidebarItem;
import app.ranking.UserInfo;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingsPresenter extends ListViewModel {
    public MutableLiveData<ArrayList<SidebarItem>> categories = new MutableLiveData<>(null);
    public MutableLiveData<SidebarItem> selected = new MutableLiveData<>(null);
    public MutableLiveData<UserInfo> profile = new MutableLiveData<>(null);

    /**
     * user, gainInfo and preferences start empty, not null-initialised, and are filled only by
     * their loaders.
     */
    public MutableLiveData<ApiResponse> user = new MutableLiveData<>();

    public MutableLiveData<JsonObject> gainInfo = new MutableLiveData<>();
    public lv.chi.photopicker.utils.SingleLiveEvent<JsonObject> arenaLearn = new lv.chi.photopicker.utils.SingleLiveEvent<>();
    public MutableLiveData<JsonObject> preferences = new MutableLiveData<>();

    public SettingsPresenter(ApiClient repository) {
        this.repository = repository;
    }

    /**
     * Reads the region from the LanguageManager singleton at call time. On success the response is
     * posted both inside the status value and to user.
     */
    public void loadUser(){
        disposables.add(
                repository.getUser(LanguageManager.getInstance().getRegion(),"app")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(response -> {
                            result.postValue(Resource.successWithData(response));
                            user.postValue(response);
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }
    /**
     * Sends the same request as loadUser but ignores both the reply and any error, so neither
     * status nor user changes.
     */
    public void ping(){
        disposables.add(
                repository.getUser(LanguageManager.getInstance().getRegion(),"app")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                        })
                        .subscribe(response -> {
                        }, throwable -> {
                        })
        );
    }

    /**
     * Sends android_version and the current region; the apps argument is not passed to the
     * request. On success, the response goes only inside the status value.
     */
    public void postSetting(int android_version,String apps){
       String region =  LanguageManager.getInstance().getRegion();
       Log.d("SETTING",android_version+" vs "+region);
        disposables.add(
                repository.postSetting(android_version,region,"app")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(response -> {
                            result.postValue(Resource.successWithData(response));
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    public MutableLiveData<Resource> getStatus() {
        return result;
    }

    /**
     * Requires categories to already hold a list: clear is called on its current value, which
     * starts as null and is set only by a posted buildCategories. The old list is emptied in place
     * before a new list is posted.
     */
    public void resetCategories() {
        categories.getValue().clear();
        buildCategories();
    }

    public void loadArenaLearn() {
        disposables.add(
                repository.getConfig("ARENA_LEARN")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                        })
                        .subscribe(response -> {
                            arenaLearn.postValue(response);
                        }, throwable -> {
                        })
        );
    }

    public void loadGain() {
        // Asks the top-list endpoint for 50 entries of type gain; errors are dropped, so gainInfo
        // keeps its previous value.
        disposables.add(
                repository.getTopList(50, "gain")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                        })
                        .subscribe(response -> {
                            gainInfo.postValue(response);
                        }, throwable -> {
                        })
        );
    }

    public void loadPreferences() {
        disposables.add(
                repository.getPreferences()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                        })
                        .subscribe(response -> {
                            preferences.postValue(response);
                        }, throwable -> {
                        })
        );
    }

    /**
     * Posts loading both before and on subscription, and then publishes only the data part of the
     * response to profile.
     */
    public void loadProfile() {
        result.postValue(Resource.loading());
        disposables.add(
                repository.getProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                        .subscribe(response -> {
                            result.postValue(Resource.success());
                            profile.postValue(response.data);
                        }, throwable -> {
                            result.postValue(Resource.error(throwable));
                        })
        );
    }

    /**
     * Builds a new list of nine sidebar entries in a fixed order on each call, from notifications
     * down to logout, and posts it in place of the current list.
     */
    public void buildCategories() {
        ArrayList<SidebarItem> items = new ArrayList<>();
        items.add(SidebarItem.forType(SidebarItem.SidebarType.NOTIFICATION_TYPE));
        items.add(SidebarItem.forType(SidebarItem.SidebarType.RECORD_TYPE));
        items.add(SidebarItem.forType(SidebarItem.SidebarType.RANKING_TYPE));
        items.add(SidebarItem.forType(SidebarItem.SidebarType.COMMENT_TYPE));
        items.add(SidebarItem.forType(SidebarItem.SidebarType.RATING_TYPE));
        items.add(SidebarItem.forType(SidebarItem.SidebarType.INVITATION_TYPE));
        items.add(SidebarItem.forType(SidebarItem.SidebarType.LANGUAGE_TYPE));
        items.add(SidebarItem.forType(SidebarItem.SidebarType.REMIND_TYPE));
        items.add(SidebarItem.forType(SidebarItem.SidebarType.LOGOUT_TYPE));
        categories.postValue(items);
    }
}
