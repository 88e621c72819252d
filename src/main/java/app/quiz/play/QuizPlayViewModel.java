package app.quiz.play;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import d.u.b0;

import app.di.providers.ApiClient;
import app.di.providers.Resource;
import app.media.viewmodel.ListViewModel;
import app.quiz.Question;
import app.quiz.Quiz;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import o.d.e1.b;
import o.d.s0.d.a;

/**
 * Drives one quiz session: question index, elapsed seconds, submission, and the quiz returned by
 * submission kept in result4.
 */
public class QuizPlayViewModel extends ListViewModel {
    

    public b0<Quiz> quiz = new b0<>(null);
    public b0<Question> currentQuestion = new b0<>(null);
    public b0<ArrayList<Question>> questionsState = new b0<>(null);
    /**
     * -1 means no question yet; next() from -1 moves to index 0.
     */
    public b0<Integer> currentIndex = new b0<>(-1);
    public b0<String> quizTitle = new b0<>(null);
    public b0<Boolean> submitted = new b0<>(false);
    public b0<ArrayList<Question.Answer>> options = new b0<>(null);
    public boolean navigatingBack = false;
    public boolean showingResult = false;
    /**
     * next() reads questions.size(), so this must be assigned before next() runs.
     */
    public ArrayList<Question> questions;
    /**
     * next() casts this to Activity when closing, so it must be one by then.
     */
    public Context context;
    public int elapsedSeconds = 0;
    /**
     * A cancelled Timer takes no new tasks, so startTimer() only works before the first submit().
     */
    public Timer timer = new Timer();
    public Quiz result4;
    public b0<Boolean> submitting = new b0<>(false);
    
    public QuizPlayViewModel(ApiClient apiClient){
        this.repository = apiClient;
    }

    private void stopTimer(){
        timer.cancel(); 
    }

    private void submit(){ 
        submitting.p(true);
        // Cleared first so an earlier round's result cannot be shown for this submission.
        result4 = null; // reset result
        stopTimer();
        
        result.p(Resource.loading());
        Gson gson4 = new Gson();
        // The current quiz, including each answer's selected flag, is sent as JSON with the
        // elapsed seconds.
        String quiz_json = gson4.toJson(quiz.e());
        
        disposables.b(repository.getRecordDetail(elapsedSeconds, quiz_json)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
                result.p(Resource.loading());
            })
            .G5(postResponse -> { 
                result.p(Resource.success());
                result4 = postResponse.data.quiz;  
                submitted.p(true);
            }, throwable -> {
                result.p(Resource.error(throwable));
            }));

    }
    
    
    
    public void previous() { 
        if(quiz.e() == null){
            return;
        }
        int old = currentIndex.e();  
        // At the first question, or still at -1: nothing to step back to.
        if(old <= 0){
            return;
        } 
        
        // Raised before the index changes; this class clears it only in reset().
        navigatingBack = true;
        currentIndex.p(old - 1);  
    }

    public void loadQuiz(String quizId) {

        result.p(Resource.loading());
        disposables.b(repository.getLessonStats(quizId)
            .K5(b.d())
            .c4(a.b())
            .a2(disposable -> {
                result.p(Resource.loading());
            })
            .G5(quizResponse -> {
                result.p(Resource.success());
                quiz.p(quizResponse.data.quiz);
                
            }, throwable -> {
                result.p(Resource.error(throwable));
            }));

    }
    
    public void next() {
        if(quiz.e() == null){
            return;
        }
        
        int old = currentIndex.e();
        // Mode 1 never steps forward: every press submits, or closes once the result is shown.
        if(old < questions.size()-1 && quiz.e().setting.mode != 1){
            int next = old + 1;
            currentIndex.p(next);
            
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
        // Needs a loaded quiz; answers are cleared on this same object, which is then posted
        // again.
        Quiz q_cpy = quiz.e();
        
        for(int i = 0; i < q_cpy.questions.size(); i++){
            Question question = q_cpy.questions.get(i);

            for(int k = 0; k < question.answers.size(); k++){
                question.answers.get(k).selected = false;

            }
            
        }
        
        
        
        navigatingBack = false;
        result4 = null;
        submitted.p(false);
        quiz.p(q_cpy);
        
    }
    
    public b0<Resource> getState() {
        return result;
    }
    
    public void startTimer(){
        timer.scheduleAtFixedRate(new TimerTask() { 
            @Override 
            public void run() {
                // First tick after 1000 ms, then every 1000 ms, on the Timer's own thread, so the
                // count is whole seconds since start.
                elapsedSeconds += 1;
            }
        }, 1000,1000);
    }
    
    public void showResult(){ 
        // Set before the quiz is replaced so the next press of next() on the last question closes
        // instead of submitting again.
        showingResult = true;
        // result4 stays null until a submission succeeds.
        quiz.p(result4);
    }
    
}
