/*
 * Loads a quiz by id into quiz and lets the view step through questions with next and previous by
 * way of currentIndex. startTimer counts seconds in elapsedSeconds. When next is called on the
 * last question, or in quiz mode 1, the current quiz is serialized to JSON and submitted with the
 * elapsed time. showResult then places resultQuiz into quiz, and a later next finishes the
 * activity. reset clears every answer selection and restarts timing on the same quiz.
 */
package app.quiz.play;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.quiz.Question;
import app.quiz.Quiz;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Drives one quiz session: question index, elapsed seconds, submission, and the quiz returned by
 * submission kept in resultQuiz.
 */
public class QuizPlayViewModel extends ListViewModel {
    

    public MutableLiveData<Quiz> quiz = new MutableLiveData<>(null);
    public MutableLiveData<Question> currentQuestion = new MutableLiveData<>(null);
    public MutableLiveData<ArrayList<Question>> displayedQuestions = new MutableLiveData<>(null);
    /**
     * -1 means no question has been chosen yet. next from -1 posts 0, and previous does nothing at
     * 0 or -1.
     */
    public MutableLiveData<Integer> currentIndex = new MutableLiveData<>(-1);
    public MutableLiveData<String> quizTitle = new MutableLiveData<>(null);
    public MutableLiveData<Boolean> submitted = new MutableLiveData<>(false);
    public MutableLiveData<ArrayList<Question.Answer>> options = new MutableLiveData<>(null);
    /**
     * Set to true by previous and cleared only by reset.
     */
    public boolean navigatingBack = false;
    /**
     * While true, next at the end finishes the activity instead of submitting again.
     */
    public boolean showingResult = false;
    /**
     * Must be assigned before next is called, because next compares the index with its size.
     */
    public ArrayList<Question> questions;
    /**
     * Cast to Activity by next once the result is showing, so it must be an Activity at that
     * point.
     */
    public Context context;
    /**
     * Incremented once per second on the timer thread and sent with the submission.
     */
    public int elapsedSeconds = 0;
    /**
     * A cancelled Timer takes no new tasks, so reset() gives the next round a new one.
     */
    public Timer timer = new Timer();
    public Quiz resultQuiz;
    public MutableLiveData<Boolean> submitting = new MutableLiveData<>(false);
    
    public QuizPlayViewModel(ApiClient apiClient){
        this.repository = apiClient;
    }

    private void stopTimer(){
        timer.cancel(); 
    }

    private void submit(){ 
        submitting.postValue(true);
        resultQuiz = null; // reset result
        // The timer stops before elapsedSeconds is read as a request argument, so the network wait
        // is not counted.
        stopTimer();
        
        result.postValue(Resource.loading());
        Gson gson4 = new Gson();
        // The whole current quiz, including each answer's selected flag, is serialized into the
        // request body.
        String quiz_json = gson4.toJson(quiz.getValue());
        
        disposables.add(repository.getRecordDetail(elapsedSeconds, quiz_json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                result.postValue(Resource.loading());
            })
            .subscribe(postResponse -> { 
                result.postValue(Resource.success());
                resultQuiz = postResponse.data;  
                submitted.postValue(true);
                submitting.postValue(false);
            }, throwable -> {
                result.postValue(Resource.error(throwable));
                submitting.postValue(false);
            }));

    }
    
    
    
    public void previous() { 
        if(quiz.getValue() == null){
            return;
        }
        // From index 2 this posts 1; at 0, or at the initial -1, it returns without change.
        int old = currentIndex.getValue();  
        if(old <= 0){
            return;
        } 
        
        navigatingBack = true;
        currentIndex.postValue(old - 1);  
    }

    public void loadQuiz(String quizId) {

        result.postValue(Resource.loading());
        disposables.add(repository.getLessonStats(quizId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                result.postValue(Resource.loading());
            })
            .subscribe(quizResponse -> {
                result.postValue(Resource.success());
                quiz.postValue(quizResponse.data);
                
            }, throwable -> {
                result.postValue(Resource.error(throwable));
            }));

    }
    
    public void next() {
        if(quiz.getValue() == null){
            return;
        }
        
        int old = currentIndex.getValue();
        // Mode 1 skips stepping, so every call goes straight to submitting or closing. With 5
        // questions, index 3 posts 4, and index 4 submits.
        if(old < questions.size()-1 && quiz.getValue().setting.quizMode != 1){
            int next = old + 1;
            currentIndex.postValue(next);
            
        } else {
            // last question (or mode 1): close once the result is shown, otherwise submit
            if(showingResult){
                // close quiz
                
                Activity activity = (Activity)context;
                activity.finish();
                
            } else {
                submit();
            }
            
        }
 
    }
    
    
    public void reset(){
        // The Quiz instance held by quiz is changed in place, not copied. Posting it again makes
        // observers redraw with cleared selections.
        Quiz q_cpy = quiz.getValue();
        
        for(int i = 0; i < q_cpy.questions.size(); i++){
            Question question = q_cpy.questions.get(i);

            for(int k = 0; k < question.answers.size(); k++){
                question.answers.get(k).selected = false;

            }
            
        }
        
        
        
        navigatingBack = false;
        showingResult = false;
        resultQuiz = null;
        elapsedSeconds = 0;
        // The old timer is cancelled and replaced before startTimer schedules on the new one.
        stopTimer();
        timer = new Timer();
        startTimer();
        submitted.postValue(false);
        quiz.postValue(q_cpy);
        
    }
    
    public MutableLiveData<Resource> getState() {
        return result;
    }
    
    public void startTimer(){
        // The first tick comes after one second and then one every second, so after 30 seconds
        // elapsedSeconds is about 30.
        timer.scheduleAtFixedRate(new TimerTask() { 
            @Override 
            public void run() {
                elapsedSeconds += 1;
            }
        }, 1000,1000);
    }
    
    public void showResult(){ 
        showingResult = true;
        // resultQuiz stays null until a submission succeeds.
        quiz.postValue(resultQuiz);
    }
    
}
