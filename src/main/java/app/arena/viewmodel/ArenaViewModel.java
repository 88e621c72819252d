package app.arena.viewmodel;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.model.lesson.LessonInfo;
import app.model.lesson.SessionRecord;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The arena tab: its topics, the lessons of the chosen topic filtered by level, and the promotion
 * shown for a locked lesson.
 */
public class ArenaViewModel extends ListViewModel {
    public MutableLiveData<List<SessionRecord.LessonSummary>> topics = new MutableLiveData<>();
    public MutableLiveData<List<LessonInfo>> lessons = new MutableLiveData<>();
    public MutableLiveData<JsonObject> lessonResponse = new MutableLiveData<>();

    /**
     * The level filter; 0 is every level.
     */
    public int sortOrder = 0;
    public int limit;
    public int skip;
    public String topicSlug = "";
    public String sortField = "";
    public String order = "desc";

    public ArenaViewModel(ApiClient repository) {
        this.repository = repository;
    }

    public MutableLiveData<Resource> getLoadState() {
        return result;
    }

    /**
     * keyword and level are not filters of arena/subjects; orderBy and order are kept for the
     * lesson lists that follow.
     */
    public void fetchTopics(String keyword, int limit, int skip, int level, String orderBy, String order) {
        this.sortField = orderBy;
        this.order = order;
        disposables.add(repository.getArenaSubjects(limit, skip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(response -> {
                    result.postValue(Resource.success());
                    topics.postValue(response.data);
                }, throwable -> result.postValue(Resource.error(throwable))));
    }

    /**
     * Lessons of the topic given to setTopicSlug, at the given level (0 for all), sorted by the
     * field given to setSortField.
     */
    public void fetchLessons(int limit, int skip, int level, String keyword) {
        disposables.add(repository.getArenaLessons(limit, skip, level, topicSlug, order, sortField)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(response -> {
                    result.postValue(Resource.success());
                    lessons.postValue(response.data);
                }, throwable -> result.postValue(Resource.error(throwable))));
    }

    /**
     * Asks for the promotion of the given type (a locked lesson's parent course, or "ARENA");
     * the reply goes to lessonResponse. Errors are dropped.
     */
    public void navigate(String type) {
        disposables.add(repository.getLessonData(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> lessonResponse.postValue(response), throwable -> {
                }));
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setPaging(int limit, int skip) {
        this.limit = limit;
        this.skip = skip;
    }

    public void setTopicSlug(String topicSlug) {
        this.topicSlug = topicSlug;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }
}
