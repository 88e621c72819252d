/*
 * Runs speaking-related ApiClient calls as RxJava chains that subscribe on the io scheduler and
 * observe on the main thread. Each subscription is added to the inherited disposables. Each call
 * posts its JSON response into its own LiveData, except submitRecord, which keeps nothing.
 * uploadRecord, fetchScore and submitScore post null on failure, while fetchDetail and
 * submitRecord ignore errors. uploadRecord and fetchScore also post Resource.loading() to the
 * inherited result before they start.
 */
package speaking.result;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SpeakingViewModel extends ListViewModel {

    /**
     * Observers of uploadResult, historyResult and scoreResult must treat null as a failed call.
     * detailResult receives only successful responses.
     */
    public MutableLiveData<JsonObject> uploadResult = new MutableLiveData<>();
    public MutableLiveData<JsonObject> scoreResult = new MutableLiveData<>();
    public MutableLiveData<JsonObject> historyResult = new MutableLiveData<>();
    public MutableLiveData<JsonObject> detailResult = new MutableLiveData<>();

    /**
     * Sets the inherited repository field that every method here calls through.
     */
    public SpeakingViewModel(ApiClient repository) {
        this.repository = repository;
    }

    /**
     * Sends the recorded file together with the word it should match. The JSON reply, or null on
     * error, goes to uploadResult.
     */
    public void uploadRecord(File file, String word) {
        result.postValue(Resource.loading());

        disposables.add(repository.uploadAudioForAssessment(file, word)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    uploadResult.postValue(response);
                }, throwable -> {
                    uploadResult.postValue(null);
                })
        );
    }

    /**
     * Errors are swallowed here, so on failure detailResult keeps whatever value it held before.
     */
    public void fetchDetail(String id){
        disposables.add(repository.getLessonDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    detailResult.postValue(response);
                }, throwable -> {
                })
        );
    }

    /**
     * The response goes to historyResult, not scoreResult. On error historyResult receives null.
     */
    public void fetchScore(String recordId) {
        result.postValue(Resource.loading());

        disposables.add(repository.getRecordHistory(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    historyResult.postValue(response);
                }, throwable -> {
                    historyResult.postValue(null);
                })
        );
    }

    /**
     * Sends the data through postFeedback. Both the response and any error are discarded, so
     * callers get no signal either way.
     */
    public void submitRecord(JsonObject data) {
        disposables.add(repository.postFeedback(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                }, throwable -> {
                })
        );
    }

    /**
     * Calls the repository's submitRecord, not postFeedback. The reply, or null on error, goes to
     * scoreResult.
     */
    public void submitScore(JsonObject data) {
        disposables.add(repository.submitRecord(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    scoreResult.postValue(response);
                }, throwable -> {
                    scoreResult.postValue(null);
                })
        );
    }

}
