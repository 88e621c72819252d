/*
 * Provides generic lesson requests that each post their loading, success or error state into the
 * inherited result LiveData. loadItem fetches lesson sentences, loadList fetches page items for a
 * fixed post type 3, and uploadFile sends an audio record. This class shares its simple name with
 * its superclass in another package, so the superclass is written fully qualified.
 */
package app.main.viewmodel;

import app.di.providers.ApiClient;
import app.di.providers.Resource;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The extends clause must stay fully qualified, or it would name this class itself.
 */
public class ListViewModel extends app.media.viewmodel.ListViewModel {

  public ListViewModel(ApiClient repository) {
    this.repository = repository;
  }

  public void loadItem(String id) {
    disposables.add(repository.getLessonSentences(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
            .subscribe(response -> {
              if (isSuccessful(response)) {
                result.postValue(Resource.successWithData(response));
              } else {
                result.postValue(Resource.error(new Throwable(response.message)));
              }
            }, throwable -> result.postValue(Resource.error(throwable))));
  }

  public void loadList(String lessonId) {
    disposables.add(repository.getLessonPageItems(lessonId, 3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> result.postValue(Resource.loading()))
            .subscribe(response -> {
              // Unlike loadItem and uploadFile, this posts success without checking isSuccessful.
              result.postValue(Resource.successWithData(response));
            }, throwable -> result.postValue(Resource.error(throwable))));
  }

  public void uploadFile(File file, String lessonId) {
    disposables.add(repository.uploadAudioRecord(file, lessonId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> result.postValue(Resource.loading())).subscribe(response -> {
      if (isSuccessful(response)) {
        result.postValue(Resource.successWithData(response));
      } else {
        result.postValue(Resource.error(new Throwable(response.message)));
      }
    }, throwable -> result.postValue(Resource.error(throwable))));
  }

  public MutableLiveData<Resource> getState() {
    return result;
  }
}
