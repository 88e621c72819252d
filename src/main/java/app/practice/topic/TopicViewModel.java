package app.practice.topic;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Loads one topic's course list and reports progress and outcome through the shared state.
 */
public class TopicViewModel extends ListViewModel {
    
    public TopicViewModel(ApiClient apiClient){
        this.repository = apiClient;
        
    }
    

    public void loadTopic(String topic){    
        result.p(Resource.loading());
        disposables.b(repository.getCourseList(topic)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
                result.p(Resource.loading());
            })
            .G5(data -> {
                // The response travels inside the state itself; no field here keeps it.
                result.p(Resource.successWithData(data));
            }, throwable -> {
                result.p(Resource.error(throwable));
            }));
    }
    
    public b0<Resource> getState() {
        return result;
    }
    

}
