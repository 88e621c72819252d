package app.main.viewmodel;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.ui.BaseViewModel;

import d.u.b0;

import java.io.File;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Each call only posts loading, success or error to result. Nothing from the responses is kept
 * here, unlike ContentViewModel.
 */
public class ListViewModel extends BaseViewModel {

  public ListViewModel(ApiClient repository) {
    this.repository = repository;
  }

  public void loadItem(String id) {
    disposables.b(repository.getLessonSentences(id)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> result.p(Resource.loading()))
            .G5(response -> {
              if (isSuccessful(response)) {
                result.p(Resource.successWithData(response));
              } else {
                result.p(Resource.error(new Throwable(response.message)));
              }
            }, throwable -> result.p(Resource.error(throwable))));
  }

  public void loadList(String lessonId) {
    // Always requests page type 3. It posts success without calling isSuccessful, unlike loadItem
    // and uploadFile.
    disposables.b(repository.getLessonPageItems(lessonId, 3)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> result.p(Resource.loading()))
            .G5(response -> {
              result.p(Resource.successWithData(response));
            }, throwable -> result.p(Resource.error(throwable))));
  }

  public void uploadFile(File file, String lessonId) {
    disposables.b(repository.uploadAudioRecord(file, lessonId).K5(b.d()).c4(a.b()).a2(disposable -> result.p(Resource.loading())).G5(response -> {
      if (isSuccessful(response)) {
        result.p(Resource.successWithData(response));
      } else {
        result.p(Resource.error(new Throwable(response.message)));
      }
    }, throwable -> result.p(Resource.error(throwable))));
  }

  public b0<Resource> getState() {
    return result;
  }
}
