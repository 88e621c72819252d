/*
 * Shows the step groups of one lesson in a vertical list and reloads them on request. The base
 * activity's hooks split the setup: injectDependencies creates the shared steps list, reads the
 * lesson id and gets the view model; initPresenter builds the list, the click handlers and the
 * update receiver; initListeners observes the view model's lesson data; loadData asks for the
 * first load. Each response that passes the check replaces the contents of steps in place, so the
 * adapter, which holds that same list, only needs a notify. The refresh button and an
 * "ACTION_TRAINING_UPDATE" broadcast both lead to reloadSteps, which requests the same lesson id
 * again.
 */
package com.lorvario.gogamobile.modules.training.outer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.training.TrainingCategoryAdapter;

import app.lesson.LessonResponse;
import app.lesson.LessonViewModel;
import app.lesson.StepGroup;

import java.util.ArrayList;

public class TrainingStepActivity extends BaseActivity {

    /**
     * These four views are set by TrainingStepActivity_ViewBinding by resource id before they are
     * used.
     */
    @BindView(R.id.training_content_menu_list) public RecyclerView rvCategory;
    @BindView(R.id.screenTxt) public TextView txtTitle;
    @BindView(R.id.backButton) public ImageView imvBack;
    @BindView(R.id.server_refresh_imv) public ImageView imvRefresh;

    public LessonViewModel viewModel;
    public String lessonId;
    /**
     * Created once in injectDependencies and shared with the adapter, so it must be mutated, never
     * reassigned, or the list on screen would stop updating.
     */
    public ArrayList<StepGroup> steps;
    public TrainingCategoryAdapter adapter;
    public BroadcastReceiver updateReceiver;

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // The observer is tied to this activity's lifecycle, so it only runs while the activity is
        // active and is removed when it is destroyed.
        viewModel.lessonData.observe(this, object -> {
            // an "err" value of 0 marks a successful response
            if (object != null && object.get("err").getAsInt() == 0) {
                Gson gson = new Gson();
                try {
                    // A null lesson or step group list makes the next lines throw inside the try,
                    // which ends in the error toast below.
                    LessonResponse response = gson.fromJson(object.get("data"), LessonResponse.class);
                    // The new groups are copied before steps is cleared, so a parse failure leaves
                    // the old list and title on screen.
                    ArrayList<StepGroup> newSteps = new ArrayList<>(response.getLesson().getStepGroups());
                    txtTitle.setText(response.getLesson().getTitle());
                    // The groups are replaced in place because the adapter keeps a reference to
                    // this exact list.
                    steps.clear();
                    steps.addAll(newSteps);
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    Log.d("devlog", "loi == " + ex.getMessage());
                    es.dmoral.toasty.Toasty.error(getHostActivity(), getResources().getString(R.string.message_response_error)).show();
                }
            } else {
                // Reached for a null payload or any "err" other than 0, for example 1, and nothing
                // on screen changes.
                es.dmoral.toasty.Toasty.error(getHostActivity(), getResources().getString(R.string.message_response_error)).show();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Relies on injectDependencies having already created steps, since the adapter keeps that
        // reference.
        adapter = new TrainingCategoryAdapter(getHostActivity(), steps);
        rvCategory.setAdapter(adapter);
        rvCategory.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // A custom divider drawable replaces the decoration's default line between rows.
        Drawable dv = ContextCompat.getDrawable(getHostActivity(), R.drawable.divider_recyclerview);
        DividerItemDecoration divider = new DividerItemDecoration(getHostActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(dv);
        rvCategory.addItemDecoration(divider);

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadSteps();
            }
        });

        // Lets other screens trigger a reload while this one is open.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Guards against a null intent or action before comparing, even though the filter
                // below only admits this action.
                if (intent != null && intent.getAction() != null && (intent.getAction()).equals("ACTION_TRAINING_UPDATE")) {
                    reloadSteps();
                }
            }
        };
        IntentFilter intFilter = new IntentFilter();
        intFilter.addAction("ACTION_TRAINING_UPDATE");
        // Registered here and unregistered in onDestroy, so both calls happen for each instance of
        // the activity.
        this.registerReceiver(updateReceiver, intFilter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_step;
    }

    @Override
    public void injectDependencies() {
        this.steps = new ArrayList<>();
        // The activity expects a "LESSON_ID" string extra in its launch intent, and the lesson
        // requests use it.
        this.lessonId = getIntent().getExtras().getString("LESSON_ID");
        // The view model comes from the host activity's factory and is scoped to that activity.
        viewModel = ViewModelProviders.of(getHostActivity(), getHostActivity().getViewModelFactory()).get(LessonViewModel.class);
    }

    @Override
    public void loadData() {
        viewModel.loadLesson(lessonId);
    }

    public void reloadSteps() {
        // Same request as loadData; the observer set in initListeners handles the result.
        viewModel.loadLesson(lessonId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initPresenter created the receiver.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
    }
}
