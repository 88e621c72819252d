/*
 * Counts from 3 down to 0 at one step per second. startCountdown posts 3 and schedules
 * tickRunnable after 1000 ms. Each tick posts one less and reschedules itself until it posts 0, so
 * 2, 1 and 0 arrive at 1, 2 and 3 seconds.
 */
package app.media.viewmodel.arenapractice.fragment.countdown.viewmodel;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.media.viewmodel.ListViewModel;

public class PracticeCountdownViewModel extends ListViewModel {

    public MutableLiveData<Integer> countdown;
    public Handler handler;
    public Runnable tickRunnable;

    public PracticeCountdownViewModel(ApiClient repository) {
        this.repository = repository;
        countdown = new MutableLiveData<Integer>(3);
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                int count = countdown.getValue() - 1;
                countdown.postValue(count);

                if (count <= 0) return;
                handler.postDelayed(this, 1000);
            }
        };
    }



    public void startCountdown() {
        countdown.postValue(3);
        handler.postDelayed(tickRunnable, 1000);
    }
}
