package app.feature.settings;

import android.util.Log;

import com.google.gson.JsonObject;

import d.u.b0;

import app.api.response.ApiResponse;
import app.dialog.LanguageManager;
import app.di.providers.ApiClient;
import app.client.core.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.ranking.SidebarItem;
import app.ranking.UserInfo;

import java.util.ArrayList;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Backs the settings sidebar. It builds the fixed category list and loads user, profile, config
 * and ranking data. Only loadUser, postSetting and loadProfile touch the shared status holder; the
 * other loads update just their own holder.
 */
public class SettingsPresenter extends ListViewModel {
    public b0<ArrayList<SidebarItem>> categories = new b0<>(null);
    public b0<SidebarItem> selected = new b0<>(null);
    public b0<UserInfo> profile = new b0<>(null);

    public b0<ApiResponse> user = new b0<>();

    public b0<JsonObject> gainInfo = new b0<>();
    public s.a.a.k.b<JsonObject> arenaLearn = new s.a.a.k.b<>();
    public b0<JsonObject> preferences = new b0<>();

    public SettingsPresenter(ApiClient repository) {
        this.repository = repository;
    }

    public void loadUser(){
        disposables.b(
                repository.getUser(LanguageManager.getInstance().getRegion(),"app")
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(response -> {
                            // The status carries the response too, so getStatus observers can read
                            // the user without watching user.
                            result.p(Resource.successWithData(response));
                            user.p(response);
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }
    /**
     * Same request as loadUser, but every callback is empty. The reply is discarded and the status
     * is never touched.
     */
    public void ping(){
        disposables.b(
                repository.getUser(LanguageManager.getInstance().getRegion(),"app")
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> {
                        })
                        .G5(response -> {
                        }, throwable -> {
                        })
        );
    }

    public void postSetting(int android_version,String apps){
       String region =  LanguageManager.getInstance().getRegion();
       Log.d("SETTING","1234 vs "+region);
        disposables.b(
                repository.postSetting(1234,region,"app")
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(response -> {
                            result.p(Resource.successWithData(response));
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }

    public b0<Resource> getStatus() {
        return result;
    }

    /**
     * Rebuilds from scratch rather than editing in place, so the list always matches
     * buildCategories.
     */
    public void resetCategories() {
        categories.e().clear();
        buildCategories();
    }

    /**
     * Reads the config entry keyed "ARENA_LEARN". An error leaves arenaLearn unchanged.
     */
    public void loadArenaLearn() {
        disposables.b(
                repository.getConfig("ARENA_LEARN")
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> {
                        })
                        .G5(response -> {
                            arenaLearn.p(response);
                        }, throwable -> {
                        })
        );
    }

    public void loadGain() {
        // Requests 50 entries of the "gain" top list. An error leaves gainInfo unchanged.
        disposables.b(
                repository.getTopList(50, "gain")
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> {
                        })
                        .G5(response -> {
                            gainInfo.p(response);
                        }, throwable -> {
                        })
        );
    }

    public void loadPreferences() {
        disposables.b(
                repository.getPreferences()
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> {
                        })
                        .G5(response -> {
                            preferences.p(response);
                        }, throwable -> {
                        })
        );
    }

    public void loadProfile() {
        result.p(Resource.loading());
        disposables.b(
                repository.getProfile()
                        .K5(b.d())
                        .c4(a.b())
                        .a2(disposable -> result.p(Resource.loading()))
                        .G5(response -> {
                            // Success is posted before profile receives the response data.
                            result.p(Resource.success());
                            profile.p(response.data);
                        }, throwable -> {
                            result.p(Resource.error(throwable));
                        })
        );
    }

    /**
     * The order of the adds is the order published to categories. A new type goes in at the
     * position it should hold.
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
        categories.p(items);
    }
}
