/*
 * Shows a list of Post items loaded through LessonListViewModel in a RecyclerView, with a back
 * button that closes the screen. injectDependencies creates the view model and requests the first
 * page. initPresenter wires the adapter over the shared notifications list, and initListeners
 * appends each emitted batch and maps the load state to the progress dialog and error toasts.
 * Tapping a row or its challenge control sets the item's status to 3, redraws the list and calls
 * unfollow with its id. The challenge control then either opens ArenaChallengeWelcomeActivity,
 * shows a warning, or returns the Post to the caller as an activity result.
 */
package com.lorvario.gogamobile.modules.notificationList.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.adapter.NotificationAdapter;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaChallengeWelcome.view.ArenaChallengeWelcomeActivity;

import androidx.lifecycle.ViewModelProviders;

import app.di.providers.Resource;
import app.ranking.Post;
import app.lesson.list.LessonListViewModel;

import java.util.ArrayList;

public class NotificationListActivity extends BaseActivity {

    @BindView(R.id.backButton)
    public ImageView backButton;
    @BindView(R.id.screenTxt)
    public TextView screenTxt;
    @BindView(R.id.rvNotification)
    public RecyclerView rvNotification;

    /**
     * The adapter holds this same list, so rows change by mutating it and calling
     * notifyDataSetChanged.
     */
    public ArrayList<Post> notifications;
    public NotificationAdapter adapter;
    public LessonListViewModel viewModel;
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification;
    }

    @Override
    public void injectDependencies() {
        // viewModel must be assigned here before the click handlers from initPresenter or the
        // observers in initListeners use it.
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(LessonListViewModel.class);
        viewModel.loadNextPage();    
    }

    @Override
    public void initPresenter() {
        screenTxt.setText(getHostActivity().getResources().getString(R.string.notification_title));

        notifications = new ArrayList<>();
        adapter = new NotificationAdapter(getHostActivity(), notifications);
        adapter.setListener(new NotificationAdapter.NotificationListener() {
            @Override
            public void onItemClick(Post notification, int position) {
                notification.setStatus(3);
                adapter.notifyDataSetChanged();
                viewModel.unfollow(notification.getId());
            }

            @Override
            public void onChallengeClick(Post notification, int position) {
                notification.setStatus(3);
                adapter.notifyDataSetChanged();
                viewModel.unfollow(notification.getId());
                handleNotificationClick(notification);
            }
        });
        rvNotification.setAdapter(adapter);
        rvNotification.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        backButton.setOnClickListener(v -> finish());
    }

    @Override
    public void initListeners() {
        viewModel.getState().observe(this, this::handleResource);
        
        // Each non-null emission is appended, not swapped in, so successive pages build up; a null
        // emission is ignored.
        viewModel.items.observe(this, items -> {
            if (items == null) {
                return;
            }
            clearEmptyState();
            notifications.addAll(items);
            adapter.notifyDataSetChanged();
        });
    }
    
    private void clearEmptyState() {
        
    }

    private void handleNotificationClick(Post notification) {
        // type 11 opens the arena challenge welcome screen
        if (notification.getRedirect() != null && (notification.getRedirect().getType() != null) && ((int)Double.parseDouble(notification.getRedirect().getType().toString())) == 11) {
            Bundle bundle = new Bundle();
            // Quote characters are stripped from the lesson id, so a value rendered as "\"42\""
            // becomes "42".
            bundle.putString("LESSON_ID", notification.getRedirect().getLessonId().toString().replace("\"", ""));
            bundle.putString("LESSON_NAME", "unknown");
            bundle.putString("VICTIM_ID", notification.getRedirect().getVictimId().toString());
            startActivityWithBundle(ArenaChallengeWelcomeActivity.class, bundle, false, true);
        } else {
            // Items with no post type only get a warning toast and stay on this screen.
            if (notification.getPostType() == null) {
                es.dmoral.toasty.Toasty.warning(getHostActivity(), getResources().getString(R.string.notify_reminder_message)).show();
            } else
                openNotification(notification);
        }
    }


    /**
     * Handles resource
     * 1. loading show progress 2. Success dismiss dialog 3. Failure: dismiss dialog, show error message
     */
    private void handleResource(Resource resource) {
        switch (resource.status) {
            case LOADING:
                progressDialog.show();
                break;
            case SUCCESS:
                dismissProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                showToast(resource.error.getMessage());
                break;
        }
    }

    /**
     * Hands the Post back under the goga_notification_direct extra with result code 7794 and
     * closes, leaving navigation to the activity that started this one.
     */
    private void openNotification(Post notification) {
        Intent intent = new Intent();
        intent.putExtra("goga_notification_direct", notification);
        setResult(7794, intent);
        finish();
    }


}
