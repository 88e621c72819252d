/*
 * Shows a countdown before practice starts and hands control on when it ends. The fragment takes a
 * countdown LiveData from an activity-scoped PracticeCountdownViewModel and starts it. Each
 * positive value is written into two text views. Once the value reaches zero or below, the
 * fragment posts level 1 to the activity's shared ArenaPracticeViewModel.
 */
package com.lorvario.gogamobile.modules.arenaPractice.submodules.countdown.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaPractice.view.ArenaPracticeActivity;

import androidx.lifecycle.ViewModelProviders;

import app.media.viewmodel.arenapractice.fragment.countdown.viewmodel.PracticeCountdownViewModel;
import app.media.viewmodel.arenapractice.viewmodel.ArenaPracticeViewModel;
import app.media.viewmodel.BaseFragment;

public class ArenaPracticeCountDownFragment extends BaseFragment {
    @BindView(R.id.timeTxt)
    public TextView timeTxt;

    @BindView(R.id.countdownTxt)
    public TextView countdownTxt;

    public ArenaPracticeActivity activity;
    public ArenaPracticeViewModel sharedModel;
    public PracticeCountdownViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arena_practice_countdown;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getHintResId() {
        return 0;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void setupArguments() {
    }

    @Override
    public void initViews(View v) {
        // Assumes the host is ArenaPracticeActivity; activity must be assigned here before
        // setupToolbar dereferences it.
        activity = (ArenaPracticeActivity) getBaseActivity();
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupToolbar() {
        // Scoped to the activity, so a recreated fragment gets the same countdown instance and its
        // current value.
        viewModel = ViewModelProviders.of(activity, activity.getViewModelFactory()).get(PracticeCountdownViewModel.class);
        sharedModel = activity.getArenaViewModel();
    }



    @Override
    public void observeViewModel() {
        viewModel.startCountdown();
    }

    @Override
    public void loadData() {
        // Example: a value of 3 writes "3" to timeTxt and passes 3 into the count_down_1 format; a
        // value of 0 or below writes nothing and posts level 1 instead.
        viewModel.countdown.observe(getViewLifecycleOwner(), integer -> {
            if (integer > 0) {
                timeTxt.setText(String.valueOf(integer));

                countdownTxt.setText(String.format(getBaseActivity().getResources().getString(R.string.count_down_1), integer));
            } else {
                sharedModel.level.postValue(1);
            }
        });
    }

    @Override
    public void releaseResources() {

    }
}
