/*
 * Drives a lesson content screen: fetchContent loads the lesson for contentId into info, and
 * updateState turns it into LiveData for the title, the subsection list and the paging and
 * navigation flags. Navigation through openPrimary, openSecondary and load all ends in
 * handleAction, which either reloads this screen in place or asks the activity to open a detail
 * fragment. A pending draft or a session decides what toggleDraft, getTitle and getSubtitle act
 * on, and a successful upload writes its status into the draft. setActivity must run before any
 * method that navigates or shows a toast, and contentId must be set before loading.
 */
package app.main.viewmodel;

import com.google.gson.JsonObject;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import androidx.lifecycle.MutableLiveData;

import app.model.ShareResponse;
import app.course.model.PostReference;
import app.course.content.AudioStatus;
import app.course.content.QuizOption;
import app.course.content.Spoiler;
import app.course.content.StepSequence;
import app.lesson.item.LessonInfo;
import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import java.io.File;
import java.util.ArrayList;

import lv.chi.photopicker.utils.SingleLiveEvent;

/**
 * repository, disposables and result come from the superclass; every request here is added to
 * disposables and delivered on the main thread.
 */
public class ContentViewModel extends ListViewModel {

  public MainActivity activity;
  public MutableLiveData<String> message = new MutableLiveData<>("");
  public MutableLiveData<ArrayList<StepSequence>> itemsLiveData = new MutableLiveData<>();
  /**
   * Posted true by markDone after a draft is completed or a toggle; nothing in this class posts
   * false back.
   */
  public MutableLiveData<Boolean> loading2 = new MutableLiveData<>(false);

  public MutableLiveData<Boolean> hasMore = new MutableLiveData<>(false);
  /**
   * Holds the subsections last posted by updateState, so getItems returns null before the first
   * successful fetchContent.
   */
  public ArrayList<StepSequence> items;
  // mode: post type that is reloaded in place instead of opening a new screen
  public int count = 0, mode = 3;
  public String contentId;

  /**
   * hasNext is set only when no further page remains; hasContent means a previous link exists.
   */
  public MutableLiveData<Boolean> hasNext = new MutableLiveData<>(false);
  public MutableLiveData<Boolean> hasContent = new MutableLiveData<>(false);

  public LessonInfo info;
  public Spoiler session;
  public QuizOption draft;

  public MutableLiveData<JsonObject> objectResult = new MutableLiveData<>();
  public SingleLiveEvent<JsonObject> detailResult = new SingleLiveEvent<>();
  public SingleLiveEvent<JsonObject> extraResult = new SingleLiveEvent<>();

  public ContentViewModel(ApiClient repository) {
    this.repository = repository;
  }

  /**
   * With mode 3, a link of post type 3 replaces contentId and fetches again on this screen; a link
   * of any other type opens a detail fragment, passing false for both flags.
   */
  private void handleAction(PostReference next) {
    if (next.postType == mode) {
      contentId = next.slug;
      refresh();
    } else {
      activity.showDetailFragment(next.slug, next.postType, false, false);
    }
  }

  private void markDone() {
    loading2.postValue(true);
  }

  /**
   * Does nothing when no draft is pending; otherwise it copies the status and audio path into the
   * draft and clears it before markDone, so observers of loading2 already see getDraft return
   * null.
   */
  private void completeSubmit(AudioStatus status) {
    if (draft != null) {
      draft.setSelected(status.getStatus());
      draft.setLocalAudioPath(status.getAudio());
      draft = null;
      markDone();
    }
  }

  private void handleResult(ShareResponse response) {
    if (response.link == null) return;
    handleAction(response.link);
  }

  private void updateState() {
    message.postValue(info.post.title);
    itemsLiveData.postValue((items = info.post.content.subsections));
    // A mark of "3" gives count 3, while a null or empty mark gives 0; a non-numeric mark makes
    // parseInt throw.
    count = (info.current != null && info.current.mark != null && !info.current.mark.isEmpty()) ? Integer.parseInt(info.current.mark) : 0;
    // With total 5 and count 3, otherPage is true, so hasMore is true and hasNext is false even if
    // a next link exists.
    boolean otherPage = info.setting.total > count;
    hasMore.postValue(otherPage);
    hasContent.postValue(info.links.previous != null);
    hasNext.postValue(!otherPage && info.links.next != null);
  }

  public void openPrimary() {
    if (info.links.next != null) {
      handleAction(info.links.next);
    }
  }

  public void load() {
    // Fetches the page items for contentId with the current mode; on a successful response it
    // follows the response link, if any, before posting success.
    disposables.add(repository.getLessonPageItems(contentId, mode).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> result.postValue(Resource.loading())).subscribe(response -> {
      if (isSuccessful(response)) {
        handleResult(response.data);
        result.postValue(Resource.success());
      }
    }, throwable -> result.postValue(Resource.error(throwable))));
  }

  public void upload(File file, String filename) {
    disposables.add(repository.uploadAudioRecord(file, filename).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> result.postValue(Resource.loading())).subscribe(resource -> {
      if (isSuccessful(resource)) {
        // The draft is updated and cleared before success is posted, so result observers read the
        // finished state.
        completeSubmit(resource.getAudioStatus());
        result.postValue(Resource.successWithData(resource));
      } else {
        result.postValue(Resource.error(new Throwable(resource.message)));
      }
    }, throwable -> result.postValue(Resource.error(throwable))));
  }

  public void refresh() {
    fetchContent();
  }

  public MutableLiveData<Resource> getState() {
    return result;
  }

  public void setActivity(MainActivity activity) {
    this.activity = activity;
  }

  public void setSession(Spoiler session) {
    this.session = session;
  }

  public void setDraft(QuizOption draft) {
    this.draft = draft;
  }

  public void setContentId(String contentId) {
    this.contentId = contentId;
  }

  public void openCurrent() {
    if (info != null && info.post != null && info.post.parent != null) {
      // Falls back to a toast when the lesson, its post or its parent is not yet loaded.
      activity.showDetailFragment(info.post.parent.slug, info.post.parent.postType, false, false);
    } else {
      activity.showToast(activity.getString(R.string.message_response_null));
    }
  }

  public void toggleDraft() {
    if (draft != null) {
      draft.setHidden(!draft.getHidden());
    } else if (session != null) {
      session.setVisible(!session.isVisible());
    }

    // Runs even when there is neither a draft nor a session to toggle.
    markDone();
  }

  public void openDefault() {
    if (info == null) {
      // Without loaded lesson info, the activity opens its pager or fragment with a -1 index;
      // otherwise it opens the parent post.
      activity.showPagerOrFragment(false, false, null, -1);
    } else {
      PostReference parent = info.post.parent;
      activity.showDetailFragment(parent.slug, parent.postType, false, false);
    }
  }

  /**
   * fetchDetail, fetchExtra and fetchStatus each post their JSON to a different field:
   * objectResult, detailResult and extraResult respectively, and failures post nothing.
   */
  public void fetchDetail(String postId) {
    disposables.add(repository.getRoundInfo(postId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {

            })
            .subscribe(jsonObject -> objectResult.postValue(jsonObject), throwable -> {

            }));
  }

  public void fetchExtra(String postId) {
    disposables.add(repository.getRoundResult(postId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {

            })
            .subscribe(jsonObject -> detailResult.postValue(jsonObject), throwable -> {

            }));
  }

  public void fetchStatus(String postId) {
    disposables.add(repository.getLessonData(postId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {

            })
            .subscribe(jsonObject -> extraResult.postValue(jsonObject), throwable -> {

            }));
  }

  public Spoiler getSession() {
    return session;
  }

  public QuizOption getDraft() {
    return draft;
  }

  public String getTitle() {
    String value = "";
    // A pending draft takes precedence over the session, and with a draft the title is always
    // empty.
    if (draft != null) {
      value = "";
    } else if (session != null) value = session.getAudio().getTitle();

    return value;
  }

  public String getSubtitle() {
    String value = "";
    if (draft != null) {
      value = draft.getLocalAudioPath();
    } else if (session != null) {
      value = session.getAudio().getUrl();
    }
    return value;
  }

  public ArrayList<StepSequence> getItems() {
    return items;
  }

  public MutableLiveData<ArrayList<StepSequence>> getItemsLiveData() {
    return itemsLiveData;
  }

  public int getCount() {
    return count;
  }

  public MutableLiveData<Boolean> getLoading() {
    return loading2;
  }

  /**
   * info is replaced and updateState runs before success is posted, so result observers can
   * already read getInfo and the derived LiveData.
   */
  public void fetchContent() {
    disposables.add(repository.getLessonSentences(contentId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
            .subscribe(information -> {
              if (isSuccessful(information)) {
                info = information.data;
                updateState();
                result.postValue(Resource.successWithData(information));
              } else {
                result.postValue(Resource.error(new Throwable(information.message)));
              }
            }, (Throwable throwable) -> result.postValue(Resource.error(throwable))));
  }

  public MutableLiveData<Boolean> getHasContent() {
    return hasContent;
  }

  public MutableLiveData<Boolean> getHasMore() {
    return hasMore;
  }

  public MutableLiveData<Boolean> getHasNext() {
    return hasNext;
  }

  public MutableLiveData<String> getMessage() {
    return message;
  }

  public LessonInfo getInfo() {
    return info;
  }

  public void openSecondary() {
    if (info.links.previous != null) {
      handleAction(info.links.previous);
    }
  }

}
