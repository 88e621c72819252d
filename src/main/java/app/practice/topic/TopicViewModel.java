/*
 * Loads the course list for a topic. It reports loading, then either success carrying the response
 * or the error, through the inherited result LiveData that getState exposes.
 */
package app.practice.topic;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TopicViewModel extends ListViewModel {
    
    public TopicViewModel(ApiClient apiClient){
        this.repository = apiClient;
        
    }
    

    public void loadTopic(String topic){    
        result.postValue(Resource.loading());
        // The response is not kept in a field; observers read it from the success Resource.
        disposables.add(repository.getCourseList(topic)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                result.postValue(Resource.loading());
            })
            .subscribe(data -> {
                // successWithData wraps the whole response, so the view must unpack it from the
                // state.
                result.postValue(Resource.successWithData(data));
            }, throwable -> {
                result.postValue(Resource.error(throwable));
            }));
    }
    
    public MutableLiveData<Resource> getState() {
        return result;
    }
    

}
