/*
 * Pages through a list of Post records from the API client, publishing request status on the
 * inherited result LiveData and each page's records on items. Both page loaders share the offset
 * counter. loadFirstPage zeroes it, and each successful response moves it forward by the number of
 * records received, so loadNextPage asks for the records after the last page. follow and unfollow
 * send one request per id and report only failures through result.
 */
package app.lesson.list;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.ranking.Post;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LessonListViewModel extends ListViewModel {

    /**
     * Number of records asked for per request, passed unchanged as the size argument to both page
     * loaders.
     */
    public int pageSize = 20;
    /**
     * Position of the next page to request. Two full pages of 20 leave it at 40.
     */
    public int offset = 0;
    public MutableLiveData<ArrayList<Post>> items = new MutableLiveData<>(null);




    public LessonListViewModel(ApiClient repository){
        this.repository = repository;
        
    }

    /**
     * Resets the offset so that the request always starts at the first page.
     */
    public void loadFirstPage(){
        offset = 0;
        result.postValue(Resource.loading());
        disposables.add(repository.getUserRanking(pageSize, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                result.postValue(Resource.loading());
            })
            .subscribe(response -> {
                result.postValue(Resource.success());
                // items is replaced rather than appended to, so observers receive only the latest
                // page.
                items.postValue(response.data);
                // The offset grows by the actual page size, so a short final page of 7 records
                // moves it from 40 to 47.
                offset += response.data.size();
            }, throwable -> {
                result.postValue(Resource.error(throwable));
            }));
    }
    
    public void loadNextPage(){
        result.postValue(Resource.loading());
        disposables.add(repository.getUserStats(pageSize, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                result.postValue(Resource.loading());
            })
            .subscribe(response -> {
                result.postValue(Resource.success());
                items.postValue(response.data);
                offset += response.data.size();
            }, throwable -> {
                result.postValue(Resource.error(throwable));
            }));
    }
    
    /**
     * Only an error reaches result; a successful response changes no state, so observers see
     * neither loading nor success for this call.
     */
    public void follow(String id){
        disposables.add(repository.getChallenge(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
            })
            .subscribe(stringBaseResponse -> {
            }, throwable -> {
                result.postValue(Resource.error(throwable));
            }));
    }
    
    public void unfollow(String id){
        disposables.add(repository.getPlaylist(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
            })
            .subscribe(stringBaseResponse -> {
            }, throwable -> {
                result.postValue(Resource.error(throwable));
            }));
    }
    
    public MutableLiveData<Resource> getState() {
        return result;
    }

}
