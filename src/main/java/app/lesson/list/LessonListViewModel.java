package app.lesson.list;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.ranking.Post;

import java.util.ArrayList;

import o.d.e1.b;
import o.d.s0.d.a;

public class LessonListViewModel extends ListViewModel {

    public int pageSize = 20;
    public int offset = 0;
    public b0<ArrayList<Post>> items = new b0<>(null);




    public LessonListViewModel(ApiClient repository){
        this.repository = repository;
        
    }

    /**
     * Requests start at the current offset, which this class never resets, so calling this again
     * after paging skips what was already loaded.
     */
    public void loadFirstPage(){
        result.p(Resource.loading());
        disposables.b(repository.getUserRanking(pageSize, offset)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
                result.p(Resource.loading());
            })
            .G5(response -> {
                result.p(Resource.success());
                items.p(response.data);
                // Offset grows by the count actually returned, not pageSize: a short page of 7
                // moves it from 20 to 27 rather than 40.
                offset += response.data.size();
            }, throwable -> {
                result.p(Resource.error(throwable));
            }));
    }
    
    public void loadNextPage(){
        result.p(Resource.loading());
        disposables.b(repository.getUserStats(pageSize, offset)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
                result.p(Resource.loading());
            })
            .G5(response -> {
                result.p(Resource.success());
                items.p(response.data);
                // An empty page leaves offset unchanged, so the next call asks for the same window
                // again.
                offset += response.data.size();
            }, throwable -> {
                result.p(Resource.error(throwable));
            }));
    }
    
    public void follow(String id){
        disposables.b(repository.getChallenge(id)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
            })
            .G5(stringBaseResponse -> {
            }, throwable -> {
            }));
    }
    
    public void unfollow(String id){
        disposables.b(repository.getPlaylist(id)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
            })
            .G5(stringBaseResponse -> {
            }, throwable -> {
            }));
    }
    
    public b0<Resource> getState() {
        return result;
    }

}
