/*
 * Drives a lesson page. loadCourse fetches a LessonNav for currentId, and loadState spreads it
 * into LiveData for the title, banner, text, position and navigation availability. The same step
 * publishes either a subsection list or a merged topic-and-quiz list. Navigation either reloads in
 * place, when a reference's postType equals targetType, or asks the attached MainActivity to open
 * another detail screen, so setActivity must be called before navigating. toggleSelection and the
 * title getters prefer activeSource over selectedItem, and a successful upload updates and then
 * clears activeSource. Requests report through the shared result, except that fetchFirst,
 * fetchSecond and fetchThird post their JSON to their own LiveData.
 */
package app.main.viewmodel;

import com.google.gson.JsonObject;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import androidx.lifecycle.MutableLiveData;

import app.course.content.AudioStatus;
import app.course.content.QuizOption;
import app.course.content.Spoiler;
import app.course.content.StepSequence;
import app.course.model.PostReference;
import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.lesson.detail.LessonNav;
import app.lesson.item.LessonItem;
import app.media.viewmodel.ListViewModel;
import app.model.ShareResponse;

import java.io.File;
import java.util.ArrayList;

import lv.chi.photopicker.utils.SingleLiveEvent;

public class CourseViewModel extends ListViewModel {

    /**
     * Null until the first successful loadCourse. goBack and openDefault check for that, while
     * goPrevious and goNext assume it is set.
     */
    public LessonNav moduleData;
    public MutableLiveData<String> progressLive = new MutableLiveData<>("");
    public MutableLiveData<String> headerLive = new MutableLiveData<>("");
    public MutableLiveData<String> titleLive = new MutableLiveData<>("");
    public MutableLiveData<String> descriptionLive = new MutableLiveData<>("");
    /**
     * Assigned only when the post has no topics or quizzes; otherwise it keeps its previous value.
     */
    public ArrayList<StepSequence> items;
    public MutableLiveData<ArrayList<StepSequence>> itemsLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> saveDoneLive = new MutableLiveData<>(false);
    /**
     * The quiz option that a finished upload writes into; it is cleared once the upload result has
     * been stored.
     */
    public QuizOption activeSource;
    public Spoiler selectedItem;
    public MutableLiveData<Boolean> nextAvailableLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> previousAvailableLive = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> emptyLive = new MutableLiveData<>(false);
    public MainActivity activity;
    /**
     * Slug sent to getMediaList and completePost; openTarget replaces it before reloading.
     */
    public String currentId;
    public MutableLiveData<Boolean> visibleLive = new MutableLiveData<>(false);
    /**
     * Topics followed by quizzes, rebuilt on each load that has at least one of either.
     */
    public ArrayList<LessonItem> mergedItems;
    public MutableLiveData<ArrayList<LessonItem>> listLive = new MutableLiveData<>();
    /**
     * Parsed from moduleData.current.mark, and 0 when the mark is absent or empty.
     */
    public int currentPosition = 0;
    public boolean hasItems = false;
    /**
     * Mapping: fetchFirst fills firstResult, fetchSecond fills secondResult and fetchThird fills
     * thirdResult.
     */
    public SingleLiveEvent<JsonObject> firstResult = new SingleLiveEvent<>();
    /**
     * An ordinary MutableLiveData, so a newly attached observer receives its latest value.
     */
    public MutableLiveData<JsonObject> secondResult = new MutableLiveData<>();
    public SingleLiveEvent<JsonObject> thirdResult = new SingleLiveEvent<>();
    // Post type that is reloaded in place; other types open through the activity
    public int targetType = 2;


    public MutableLiveData<String> getProgressLive() {
        return progressLive;
    }

    public MutableLiveData<String> getHeader() {
        return headerLive;
    }

    /**
     * Does nothing if no source is set when the upload returns. Otherwise it copies the status and
     * audio path in, clears activeSource and signals saveDoneLive.
     */
    private void onSaveSuccess(AudioStatus status) {
        if (activeSource == null) return;
        activeSource.setSelected(status.getStatus());
        activeSource.setLocalAudioPath(status.getAudio());
        activeSource = null;
        notifySaved();
    }

    private void notifySaved() {
        // Only ever posts true, and no method here resets it to false.
        saveDoneLive.postValue(true);
    }

    public MutableLiveData<String> getDescription() {
        return descriptionLive;
    }

    public void goPrevious() {
        // moduleData is not null-checked, so this must only run after a load has succeeded; the
        // same holds for goNext.
        PostReference r = moduleData.links.previous;
        if (r != null) {
            openTarget(r);
        }
    }

    public void goNext() {
        PostReference r = moduleData.links.next;
        if (r != null) {
            openTarget(r);
        }
    }

    private void openItem(ShareResponse resp) {
        PostReference ref = resp.link;
        // A response without a link leaves the current screen in place.
        if (ref == null) return;
        openTarget(ref);
    }

    public void openTarget(PostReference ref) {
        // Example: with targetType 2, a reference of postType 2 sets currentId to its slug and
        // reloads here, while postType 3 is opened through the activity.
        if (ref.postType == targetType) {
            currentId = ref.slug;
            reload();
        } else {
            activity.showDetailFragment(ref.slug, ref.postType, false, false);
        }
    }

    public void setCurrentId(String s) {
        currentId = s;
    }

    public void syncItem() {
        // Marks the current post done with targetType. A response that fails isSuccessful posts
        // an error.
        disposables.add(repository.completePost(currentId, targetType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(resp -> {
                    // After a successful completion, the link in the response is followed first;
                    // if that starts a reload, the plain success posted next can arrive while the
                    // reload is still running.
                    if (isSuccessful(resp)) {
                        openItem(resp.data);
                        result.postValue(Resource.success());
                    } else {
                        result.postValue(Resource.error(new Throwable(resp.message)));
                    }
                }, throwable -> result.postValue(Resource.error(throwable)))
        );
    }

    public boolean hasItems() {
        return hasItems;
    }

    private void loadState() {
        // progressLive receives the post title and headerLive the banner.
        progressLive.postValue(moduleData.post.title);
        headerLive.postValue(moduleData.post.banner);
        // A null title or text becomes an empty string, so these two never post null.
        titleLive.postValue(moduleData.post.content.title != null ? moduleData.post.content.title : "");
        descriptionLive.postValue(moduleData.post.content.text != null ? moduleData.post.content.text : "");
        if (moduleData.current != null && moduleData.current.mark != null && !moduleData.current.mark.isEmpty()) {
            // mark must hold an integer, because a non-numeric value throws NumberFormatException
            // inside the subscriber.
            currentPosition = Integer.parseInt(moduleData.current.mark);
        } else {
            currentPosition = 0;
        }
        // Empty needs no topics, no quizzes and menuOrder above currentPosition. Example: with no
        // topics or quizzes, menuOrder 3 and mark "1", isEmpty is true; with mark "3" it is false.
        boolean isEmpty = moduleData.post.topics.size() <= 0 && moduleData.post.quizzes.size() <= 0 && moduleData.post.menuOrder > currentPosition;
        emptyLive.postValue(isEmpty);
        previousAvailableLive.postValue(moduleData.links.previous != null);
        // Next is offered only when the page is not empty and a next link exists, while previous
        // depends only on its link.
        nextAvailableLive.postValue(!isEmpty && moduleData.links.next != null);
        hasItems = moduleData.post.topics.size() > 0 || moduleData.post.quizzes.size() > 0;
        visibleLive.postValue(hasItems);
        // Only one list is republished per load, so the other list's LiveData keeps whatever it
        // last held.
        if (!hasItems) {
            items = moduleData.post.content.subsections;
            itemsLive.postValue(items);
        } else {
            mergedItems = new ArrayList<>();
            // Before merging, every topic's progress is set to 0 and every quiz's to 1 on the
            // loaded objects themselves, which keeps the two groups distinguishable in the merged
            // list.
            markSetZero();
            mergedItems.addAll(moduleData.post.topics);
            markSetOne();
            mergedItems.addAll(moduleData.post.quizzes);
            listLive.postValue(mergedItems);
        }
    }

    private void markSetZero() {
        for (int i = 0; i < moduleData.post.topics.size(); i++) {
            moduleData.post.topics.get(i).setProgress(0);
        }
    }


    private void markSetOne() {
        for (int i = 0; i < moduleData.post.quizzes.size(); i++) {
            moduleData.post.quizzes.get(i).setProgress(1);
        }
    }

    public void uploadFile(File file, String secret) {
        disposables.add(repository.uploadAudioRecord(file, secret)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(resp -> {
                    // The quiz option is updated only on a successful response, and the whole
                    // response is then posted as success data.
                    if (isSuccessful(resp)) {
                        onSaveSuccess(resp.getAudioStatus());
                        result.postValue(Resource.successWithData(resp));
                    } else {
                        result.postValue(Resource.error(new Throwable(resp.message)));
                    }
                }, throwable -> result.postValue(Resource.error(throwable))));
    }

    public void goBack() {
        // With nothing loaded, this calls showPagerOrFragment(true, true, null, 0), while
        // openDefault passes (false, false, null, -1); once data is loaded, both open the parent
        // post.
        if (moduleData == null) {
            activity.showPagerOrFragment(true, true, null, 0);
            return;
        }
        // parent is not null-checked, so a post without a parent throws here.
        PostReference r = moduleData.post.parent;
        activity.showDetailFragment(r.slug, r.postType, false, false);
    }

    public void openDefault() {
        if (moduleData == null) {
            activity.showPagerOrFragment(false, false, null, -1);
            return;
        }
        PostReference r = moduleData.post.parent;
        activity.showDetailFragment(r.slug, r.postType, false, false);
    }

    public void reload() {
        loadCourse();
    }

    public void fetchFirst(String s) {
        // None of the three fetch calls posts a loading state; result changes only when a fetch
        // fails.
        disposables.add(repository.getRoundInfo(s)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                }).
                subscribe(obj -> firstResult.postValue(obj), throwable -> {
                    result.postValue(Resource.error(throwable));
                })
        );
    }

    public MutableLiveData<Resource> getResult() {
        return result;
    }

    public SingleLiveEvent<JsonObject> getFirstResult() {
        return firstResult;
    }

    public void fetchSecond(String s) {
        disposables.add(repository.getRoundResult(s)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                }).
                subscribe(obj -> secondResult.postValue(obj), throwable -> {
                    result.postValue(Resource.error(throwable));
                })
        );
    }

    public MutableLiveData<JsonObject> getSecondResult() {
        return secondResult;
    }

    public SingleLiveEvent<JsonObject> getThirdResult() {
        return thirdResult;
    }

    public void setActivity(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void setSelectedItem(Spoiler item) {
        selectedItem = item;
    }

    public void fetchThird(String source) {
        disposables.add(repository.getLessonData(source)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                }).
                subscribe(obj -> thirdResult.postValue(obj), throwable -> {
                    result.postValue(Resource.error(throwable));
                })
        );
    }

    public void setActiveSource(QuizOption source) {
        activeSource = source;
    }

    public Spoiler getSelectedItem() {
        return selectedItem;
    }

    /**
     * Flips hidden on activeSource if one is set, otherwise visible on selectedItem, and signals
     * saveDoneLive even when neither is set.
     */
    public void toggleSelection() {
        if (activeSource != null) {
            activeSource.setHidden(!activeSource.getHidden());
        } else if (selectedItem != null) {
            selectedItem.setVisible(!selectedItem.isVisible());
        }
        notifySaved();
    }

    public QuizOption getActiveSource() {
        return activeSource;
    }

    public String getTitle() {
        // When a source is active, the title is empty and the subtitle is its local audio path;
        // otherwise selectedItem's audio title and URL are used.
        if (activeSource != null) {
            return "";
        }
        if (selectedItem != null) {
            return selectedItem.getAudio().getTitle();
        }
        return "";
    }

    public String getSubtitle() {
        if (activeSource != null) {
            return activeSource.getLocalAudioPath();
        }
        if (selectedItem != null) {
            return selectedItem.getAudio().getUrl();
        }
        return "";
    }

    public LessonNav getModuleData() {
        return moduleData;
    }

    public MutableLiveData<Boolean> getVisibleLive() {
        return visibleLive;
    }

    public ArrayList<StepSequence> getItems() {
        return items;
    }

    public MutableLiveData<ArrayList<StepSequence>> getItemsLive() {
        return itemsLive;
    }

    public MutableLiveData<ArrayList<LessonItem>> getListLive() {
        return listLive;
    }

    public MutableLiveData<Boolean> getNextAvailable() {
        return nextAvailableLive;
    }

    public MutableLiveData<Boolean> getPreviousAvailable() {
        return previousAvailableLive;
    }

    public MutableLiveData<Boolean> getEmptyLive() {
        return emptyLive;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public MutableLiveData<String> getTitleLive() {
        return titleLive;
    }

    public MutableLiveData<Boolean> getSaveDoneLive() {
        return saveDoneLive;
    }

    /**
     * Sets only the repository, so currentId and activity must be supplied before loading or
     * navigating.
     */
    public CourseViewModel(ApiClient repo) {
        repository = repo;
    }

    public void loadCourse() {
        // currentId must already be set, either through setCurrentId or by openTarget.
        disposables.add(repository.getMediaList(currentId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
                .subscribe(resp -> {
                    if (isSuccessful(resp)) {
                        // moduleData is replaced before loadState reads it, so every derived
                        // LiveData is posted before the success state.
                        moduleData = resp.data;
                        loadState();
                        result.postValue(Resource.successWithData(resp));
                    } else {
                        result.postValue(Resource.error(new Throwable(resp.message)));
                    }
                }, throwable -> result.postValue(Resource.error(throwable))));
    }
}
