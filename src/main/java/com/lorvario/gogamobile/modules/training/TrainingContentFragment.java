/*
 * Shows the step groups of one lesson as a vertical, divided list, headed by the lesson's title.
 * The lesson id arrives as a fragment argument and is read in onCreate. observeViewModel and
 * refreshContent both ask the activity-scoped LessonViewModel to load that id, and the lessonData
 * observer set up in loadData parses each JSON reply and refills the categories list in place. The
 * refresh icon and an ACTION_TRAINING_UPDATE broadcast trigger the same reload, and the back icon
 * asks a TrainingFragment parent to swap its views back. The receiver registered in initViews is
 * unregistered in onDestroyView.
 */
package com.lorvario.gogamobile.modules.training;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvario.gogamobile.R;

import app.main.tab.BaseTabFragment;
import app.lesson.LessonResponse;
import app.lesson.LessonViewModel;
import app.lesson.StepGroup;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class TrainingContentFragment extends BaseTabFragment {
    @BindView(R.id.training_content_menu_list)
    public RecyclerView rvCategory;
    @BindView(R.id.screenTxt)
    public TextView txtTitle;
    @BindView(R.id.backButton)
    public ImageView imvBack;
    @BindView(R.id.server_refresh_imv)
    public ImageView imvRefresh;

    public LessonViewModel viewModel;
    /**
     * Created in setupListeners and afterwards only cleared and refilled, never reassigned, so it
     * stays the instance handed to the adapter in initViews.
     */
    public ArrayList<StepGroup> categories;
    public TrainingCategoryAdapter categoryAdapter;

    public BroadcastReceiver updateReceiver;

    /**
     * Example: newInstance(null) gives lessonId "Unknown" in onCreate, because Bundle.getString
     * with a default also returns the default for an explicitly stored null.
     */
    public static TrainingContentFragment newInstance(String lessonId) {

        Bundle bundle = new Bundle();
        bundle.putString("training_lesson_id", lessonId);
        TrainingContentFragment fragment = new TrainingContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String lessonId;

    @Override
    public void setupListeners() {
        categories = new ArrayList<>();
    }

    @Override
    public void initViews(View view) {
        categoryAdapter = new TrainingCategoryAdapter(getActivity(), categories);
        rvCategory.setAdapter(categoryAdapter);

        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        Drawable dividerDrawable = ContextCompat.getDrawable(
                getActivity(), R.drawable.divider_recyclerview);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(dividerDrawable);
        rvCategory.addItemDecoration(dividerItemDecoration);

        // back button: return to the parent's lesson list
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a TrainingFragment parent can swap back to its lesson grid; under any other
                // parent, or none, the click does nothing. hideCategory only changes visibility,
                // so this fragment stays attached with its receiver still registered.
                if (getParentFragment() != null && getParentFragment() instanceof TrainingFragment)
                    ((TrainingFragment) getParentFragment()).hideCategory();
            }
        });

        imvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContent();
            }
        });

        // reload when another screen broadcasts a training update
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (intent.getAction() != null && intent.getAction().equals("ACTION_TRAINING_UPDATE")) {
                        refreshContent();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_TRAINING_UPDATE");
        // The receiver is registered on the activity, not the fragment, so it outlives the view
        // unless onDestroyView unregisters it. Each call to initViews registers a fresh receiver.
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void setupToolbar() {
        // Scoped to the activity, so every fragment of that activity that asks for LessonViewModel
        // gets this same instance and its lessonData.
        viewModel = ViewModelProviders.of(getActivity(), getBaseActivity().getViewModelFactory()).get(LessonViewModel.class);
    }

    @Override
    public void observeViewModel() {
        viewModel.loadLesson(lessonId);
    }

    public void refreshContent() {
        viewModel.loadLesson(lessonId);
    }

    @Override
    public void setupArguments() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        lessonId = bundle.getString("training_lesson_id", "Unknown");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // remove receiver
        if (updateReceiver != null)
            getActivity().unregisterReceiver(updateReceiver);
    }

    @Override
    public void loadData() {
        viewModel.lessonData.observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject response) {
                // Example: {"err":0,"data":{...}} takes the parse path, while {"err":1} or a null
                // reply falls to the else branch and shows the error toast.
                if (response != null && response.get("err").getAsInt() == 0) {
                    Gson gson = new Gson();
                    try {
                        // Any failure from here on is caught below and shown as the same error
                        // toast as a bad reply. This includes a null lesson, whose getTitle call
                        // throws.
                        LessonResponse lessonResponse = gson.fromJson(response.get("data"), LessonResponse.class);
                        txtTitle.setText(lessonResponse.getLesson().getTitle());

                        // Refills the existing list instead of assigning a new one, since this is
                        // the instance given to the adapter in initViews. notifyDataSetChanged
                        // then redraws every row.
                        categories.clear();
                        categories.addAll(lessonResponse.getLesson().getStepGroups());
                        categoryAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.d("nobita", "loi == " + e.getMessage());
                        Toasty.error(getActivity(), getResources().getString(R.string.message_response_error)).show();
                    }
                } else {
                    // A null response or a nonzero err leads here. A parse failure is reported
                    // above.
                    Toasty.error(getActivity(), getResources().getString(R.string.message_response_error)).show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_training_content;
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public int getTitleResId() {
        return R.drawable.ic_practice;
    }

    @Override
    public int getHintResId() {
        return R.drawable.ic_practice_active;
    }

    @Override
    public int getMenuResId() {
        return R.string.tab_training;
    }
}
