/*
 * Shows the training course menu as a two-column grid of lesson cards and, in the same screen,
 * hosts a TrainingContentFragment for the chosen lesson. The activity-scoped CourseViewModel feeds
 * two observers set up in loadData: courseMenu refills the card list, and lessonDetail parses a
 * promo banner that showSuggestDialog presents. A tap on an active card swaps the grid for the
 * child fragment, and the child's back button calls hideCategory to swap back. A tap on an
 * inactive card requests the banner instead. The refresh icon and an ACTION_TRAINING_UPDATE
 * broadcast both reload the menu.
 */
package com.lorvario.gogamobile.modules.training;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvario.gogamobile.R;

import androidx.fragment.app.FragmentTransaction;

import app.main.tab.BaseTabFragment;
import app.promo.PromoBanner;
import app.lesson.CourseViewModel;
import app.lesson.LessonCard;
import app.lesson.LessonListResponse;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

public class TrainingFragment extends BaseTabFragment implements SoundAdapter.OnItemClickListener {
    @BindView(R.id.training_main)
    public View viewMain;
    @BindView(R.id.fragment_category)
    public View viewCategory;
    @BindView(R.id.training_list)
    public RecyclerView listSound;
    @BindView(R.id.server_refresh_imv)
    public ImageView imvRefresh;

    public CourseViewModel viewModel;
    public SoundAdapter soundAdapter;
    public ArrayList<LessonCard> sounds;

    public BroadcastReceiver updateReceiver;

    /**
     * Each call replaces whatever child sat in the category container, so the replaced fragment's
     * view is destroyed and its onDestroyView unregisters its receiver. commit() is scheduled
     * rather than run at once, while the visibility swap below happens immediately. INVISIBLE
     * keeps the grid's space in the layout.
     */
    private void showCategory(String lessonId) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_category, TrainingContentFragment.newInstance(lessonId));
        fragmentTransaction.commit();
        viewMain.setVisibility(View.INVISIBLE);
        viewCategory.setVisibility(View.VISIBLE);
    }

    /**
     * Only fed by inactive cards: onItemClick asks for the "ULTI_PRACTICE" detail. A reply with
     * err 0 is parsed into a PromoBanner and passed to showSuggestDialog, while a bad reply or a
     * parse error shows the error toast.
     */
    private void observeLessons() {
        viewModel.lessonDetail.observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject response) {
                if (response != null && response.get("err").getAsInt() == 0) {
                    Gson gson = new Gson();
                    try {
                        PromoBanner lesson = gson.fromJson(response.get("data"), PromoBanner.class);
                        showSuggestDialog(lesson);
                    } catch (Exception e) {
                        Toasty.error(getActivity(), getResources().getText(R.string.message_response_error)).show();
                    }
                } else {
                    Toasty.error(getActivity(), getResources().getText(R.string.message_response_error)).show();
                }
            }
        });
    }

    @Override
    public void setupListeners() {
        // Created here because initViews hands this list to SoundAdapter; the menu observer later
        // refills this same instance.
        sounds = new ArrayList<>();
    }

    @Override
    public void initViews(View view) {
        soundAdapter = new SoundAdapter(getActivity(), sounds);
        soundAdapter.setOnItemClickListener(this);
        listSound.setAdapter(soundAdapter);

        StaggeredGridLayoutManager sgm =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        listSound.setLayoutManager(sgm);

        imvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        // reload when another screen broadcasts a training update
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (intent.getAction() != null && intent.getAction().equals("ACTION_TRAINING_UPDATE")) {
                        reload();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_TRAINING_UPDATE");
        // The receiver is registered on the activity and removed in onDestroyView. The same
        // broadcast also reaches a TrainingContentFragment child, so the menu and the open lesson
        // reload together.
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void setupToolbar() {
        // Activity-scoped, so courseMenu and lessonDetail are shared with any other fragment of
        // the activity that uses CourseViewModel.
        viewModel = ViewModelProviders.of(getActivity(), getBaseActivity().getViewModelFactory()).get(CourseViewModel.class);
    }

    @Override
    public void setupArguments() {

    }

    @Override
    public void observeViewModel() {
        viewModel.loadCourseMenu();
    }

    /**
     * Called by the child TrainingContentFragment's back button. The child is only hidden, not
     * removed, so it keeps its state until the next showCategory replaces it.
     */
    public void hideCategory() {
        viewMain.setVisibility(View.VISIBLE);
        viewCategory.setVisibility(View.INVISIBLE);
    }

    public void reload() {
        viewModel.loadCourseMenu();
    }

    @Override
    public void onItemClick(LessonCard lesson) {
        // An active card opens its own lesson by id. Any inactive card loads the same fixed
        // "ULTI_PRACTICE" detail, whichever card was tapped.
        if (lesson.getActive()) {
            showCategory(lesson.getId());
        } else {
            viewModel.loadLessonDetail("ULTI_PRACTICE");
        }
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
        viewModel.courseMenu.observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject response) {
                if (response != null && response.get("err").getAsInt() == 0) {
                    Gson gson = new Gson();
                    try {
                        LessonListResponse lessonResponse = gson.fromJson(response.get("data"), LessonListResponse.class);
                        // Refilled in place, because SoundAdapter was given this instance in
                        // initViews.
                        sounds.clear();
                        sounds.addAll(lessonResponse.getLessonCards());
                        soundAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toasty.error(getActivity(), getResources().getString(R.string.message_response_error)).show();
                    }
                } else {
                    Toasty.error(getActivity(), getResources().getString(R.string.message_response_error)).show();
                }
            }
        });

        // Registers the second observer with the same view lifecycle as the first.
        observeLessons();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_training;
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
