/*
 * Runs a timed sequence of steps. restart resets counter and cycleIndex to 0 and schedules
 * cycleRunnable. Every second that runnable posts the next index until the count passes 3, then it
 * posts 0 to cycleStatus and stops.
 */
package app.media.viewmodel.arenapractice.fragment.cycle.viewmodel;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import app.di.providers.ApiClient;
import app.media.viewmodel.ListViewModel;

public class PracticeCycleViewModel extends ListViewModel {
    public Handler handler;
    public MutableLiveData<Integer> cycleStatus;
    public MutableLiveData<Integer> currentCycle;
    public MutableLiveData<Integer> cycleIndex;
    /**
     * Shared between restart and cycleRunnable; it counts the ticks since the last restart.
     */
    public int counter = 0;
    public Runnable cycleRunnable;

    public PracticeCycleViewModel(ApiClient repository) {
        handler = new Handler();
        cycleStatus = new MutableLiveData<>(-2);
        currentCycle = new MutableLiveData<>(0);
        cycleIndex = new MutableLiveData<>(0);

        cycleRunnable = new Runnable() {
            @Override
            public void run() {
                counter++;

                // Trace after restart: ticks at 1, 2 and 3 s post indexes 1, 2 and 3; the tick at
                // 4 s sees counter 4, posts cycleStatus 0 and schedules nothing.
                if (counter > 3) {
                    cycleStatus.postValue(0);
                } else {
                    cycleIndex.postValue(counter);
                    handler.postDelayed(this, 1000);
                }
            }
        };
        this.repository = repository;
    }



    public void restart() {
        this.counter = 0;
        cycleIndex.postValue(0);
        handler.postDelayed(cycleRunnable, 1000);

    }
}
