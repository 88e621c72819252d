package speaking.result;

import com.google.gson.JsonObject;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import java.io.File;

import o.d.e1.b;
import o.d.s0.d.a;

public class SpeakingViewModel extends ListViewModel {

    public b0<JsonObject> uploadResult = new b0<>();
    public b0<JsonObject> scoreResult = new b0<>();
    public b0<JsonObject> historyResult = new b0<>();
    public b0<JsonObject> detailResult = new b0<>();

    public SpeakingViewModel(ApiClient repository) {
        this.repository = repository;
    }

    /**
     * Posts loading to result first. On failure uploadResult receives null, so its observers must
     * treat null as an error.
     */
    public void uploadRecord(File file, String word) {
        result.p(Resource.loading());

        disposables.b(repository.uploadAudioForAssessment(file, word)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {
                }).G5(response -> {
                    uploadResult.p(response);
                }, throwable -> {
                    uploadResult.p(null);
                })
        );
    }

    /**
     * On error nothing is posted to detailResult.
     */
    public void fetchDetail(String id){
        disposables.b(repository.getLessonDetail(id)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {
                }).G5(response -> {
                    detailResult.p(response);
                }, throwable -> {
                })
        );
    }

    /**
     * The response goes to historyResult, not scoreResult. On error nothing is posted there.
     */
    public void fetchScore(String recordId) {
        result.p(Resource.loading());

        disposables.b(repository.getRecordHistory(recordId)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {
                }).G5(response -> {
                    historyResult.p(response);
                }, throwable -> {
                })
        );
    }

    /**
     * Sends the data through postFeedback and discards the response. Failures are ignored.
     */
    public void submitRecord(JsonObject data) {
        disposables.b(repository.postFeedback(data)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {
                }).G5(response -> {
                }, throwable -> {
                })
        );
    }

    /**
     * Sends the data through submitRecord, and the response is posted to scoreResult.
     */
    public void submitScore(JsonObject data) {
        disposables.b(repository.submitRecord(data)
                .K5(b.d())
                .c4(a.b())
                .a2(disposable -> {
                }).G5(response -> {
                    scoreResult.p(response);
                }, throwable -> {
                })
        );
    }

}
