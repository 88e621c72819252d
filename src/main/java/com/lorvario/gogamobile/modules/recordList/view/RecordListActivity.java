/*
 * Lists audio records and plays one of them at a time through AudioPlayerViewModel. Each record's
 * playing flag, the list rows and a small player panel follow the player's live values.
 * injectDependencies creates both view models and starts the load, initPresenter builds the
 * adapter over the shared records list, and initListeners observes status, records and player
 * state. initListeners uses both view models and the adapter, so the other two hooks must run
 * before it. currentRecord is the one record tied to the player and stays null until the first
 * tap.
 */
package com.lorvario.gogamobile.modules.recordList.view;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.adapter.RecordAdapter;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.di.providers.Resource;
import app.ranking.AudioPost;
import app.feature.recordlist.RecordListPresenter;
import app.media.viewmodel.AudioPlayerViewModel;

import java.util.ArrayList;

public class RecordListActivity extends BaseActivity {

    @BindView(R.id.backButton)
    public ImageView backButton;

    @BindView(R.id.screenTxt)
    public TextView screenTxt;


    @BindView(R.id.rvNotification)
    public RecyclerView rvNotification;

    @BindView(R.id.currentTxt)
    public TextView currentTxt;
    @BindView(R.id.durationTxt)
    public TextView durationTxt;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.mediaPlayerControl)
    public View mediaPlayerControl;

    public RecordListPresenter recordViewModel;
    public AudioPlayerViewModel mediaViewModel;
    public ArrayList<AudioPost> records;
    public RecordAdapter recordAdapter;
    public AudioPost currentRecord;

    public static final String LOG_TAG = "MEDIA_PLAYER";

    /**
     * Statuses other than these three are ignored, and an ERROR resource must carry a non-null
     * error because its message is shown in the toast.
     */
    private void handleResourceState(Resource status) {
        switch (status.status) {
            case LOADING:
                getProgressDialog().show();
                break;
            case SUCCESS:
                dismissProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                showToast(status.error.getMessage());
                break;
        }
    }


    /**
     * The handler is built during field initialisation without a looper argument, so it posts to
     * the looper of the thread that creates the activity.
     */
    public Handler handler = new Handler();
    /**
     * This is posted 500 ms after playback stops and removed when playback starts, so a pause
     * followed by a resume within half a second keeps the panel visible.
     */
    public Runnable hideControlRunnable = () -> mediaPlayerControl.setVisibility(View.GONE);

    /**
     * The flag is set before the player reports anything, so the tapped row shows as playing at
     * once.
     */
    private void playRecord(AudioPost record) {
        currentRecord = record;
        currentRecord.playing = true;
        mediaViewModel.playUrl(record.audio);
    }

    private void toggleRecord(AudioPost record) {
        // A null playing value counts as not started.
        boolean started = Boolean.TRUE.equals(mediaViewModel.getPlayingLive().getValue());

        if (currentRecord.equals(record)) {
            currentRecord.playing = !started;
            if (!started) {
                //play current record
                Boolean prepared = mediaViewModel.getPreparedLive().getValue();
                if (Boolean.TRUE.equals(prepared)) {
                    mediaViewModel.play();
                } else {
                    // re-play current record
                    mediaViewModel.playUrl(currentRecord.audio);
                }
            } else {
                mediaViewModel.pausePlayback();
            }
        } else {
            // On a switch to a different record, the old record's flag is cleared before the new
            // URL is loaded.
            currentRecord.playing = false;
            currentRecord = record;
            currentRecord.playing = true;
            mediaViewModel.playUrl(record.audio);
        }
    }


    @Override
    public void initPresenter() {
        screenTxt.setText(getHostActivity().getResources().getString(R.string.record_title));

        records = new ArrayList<>();

        recordAdapter = new RecordAdapter(getHostActivity(), records);
        // The first tap plays directly, and later taps toggle or switch records. The whole list is
        // redrawn because up to two rows' flags may change.
        recordAdapter.setListener((record, position) -> {
            if (currentRecord != null) {
                toggleRecord(record);
            } else {
                playRecord(record);
            }
            recordAdapter.notifyDataSetChanged();
        });

        rvNotification.setAdapter(recordAdapter);
        rvNotification.setLayoutManager(new LinearLayoutManager(getHostActivity()));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void injectDependencies() {
        // Both view models are scoped to this activity and created through the factory that the
        // base class provides.
        recordViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(RecordListPresenter.class);
        mediaViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(AudioPlayerViewModel.class);
        mediaViewModel.setAutoPlay(true);
        recordViewModel.loadRecords();
    }

    @Override
    public void initViews() {
        backButton.setOnClickListener(v -> finish());
    }

    @Override
    public void initListeners() {

        recordViewModel.getStatus().observe(this, this::handleResourceState);

        recordViewModel.records.observe(this, audioPosts -> {
            // Null emissions are skipped. Loaded posts are appended to the same list object the
            // adapter holds, so the adapter never needs replacing.
            if (audioPosts == null) return;
            records.addAll(audioPosts);
            recordAdapter.notifyDataSetChanged();
        });

        mediaViewModel.getPlayingLive().observe(this, playing -> {
            if (currentRecord != null) {
                // This mirrors the player state onto the current record, including any pause that
                // was not started by a tap.
                currentRecord.playing = playing;
                recordAdapter.notifyDataSetChanged();
            }

            // show the player controls while playing, hide them shortly after it stops
            if (Boolean.TRUE.equals(playing)) {
                // Any pending hide is cancelled first so that an earlier stop cannot hide the
                // panel during playback.
                handler.removeCallbacks(hideControlRunnable);
                mediaPlayerControl.setVisibility(View.VISIBLE);
            } else {
                try {
                    // A null or false value schedules the hide, replacing any hide already
                    // pending.
                    handler.removeCallbacks(hideControlRunnable);
                    handler.postDelayed(hideControlRunnable, 500);
                } catch (Exception e) {
                }
            }
            recordAdapter.notifyDataSetChanged();
        });

        mediaViewModel.getCompletedLive().observe(this, completed -> {
            // This runs for every emitted completed value, true or false, and always clears the
            // flag and schedules the hide.
            if (currentRecord != null) {
                currentRecord.playing = false;
            }
            recordAdapter.notifyDataSetChanged();
            try {
                handler.removeCallbacks(hideControlRunnable);
                handler.postDelayed(hideControlRunnable, 500);
            } catch (Exception e) {
            }
        });

        mediaViewModel.getProgress().observe(this, progress -> {
            getHostActivity().runOnUiThread(() -> {
                Log.d(LOG_TAG, "playProgress = " + progress+ "");
                // The progress value is cast to int and handed to the ProgressBar.
                progressBar.setProgress((int)progress);
            });

        });

        mediaViewModel.getPositionLive().observe(this, current_duration -> {

            getHostActivity().runOnUiThread(() -> {
                // The value is read as milliseconds, and integer division truncates it: 125000
                // gives 125 s, which is 2 min 5 s and shows as "02:05".
                int minutes = (int) ((current_duration / 1000) / 60);
                int second = (int) ((current_duration / 1000) % 60);
                String timeRemaining = String
                        .format("%02d:%02d", minutes, second);
                Log.d(LOG_TAG, "current_duration = " + current_duration + " - minute = " + minutes + " - second = " + second);
                currentTxt.setText(timeRemaining);
            });
        });

        mediaViewModel.getDurationLive().observe(this, duration -> {

            // The total duration uses the same formatting, so 61999 gives 61 s and shows as
            // "01:01".
            int minutes = (int) ((duration / 1000) / 60);
            int second = (int) ((duration / 1000) % 60);
            String timeRemaining = String
                    .format("%02d:%02d", minutes, second);
            Log.d(LOG_TAG, "duration = " + duration + " - minute = " + minutes + " - second = " + second);
            durationTxt.setText(timeRemaining);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is asked to pause or cancel on every activity pause, including the pause
        // before the activity finishes.
        mediaViewModel.pauseOrCancel();
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain all seven ids that the view binding looks up.
        return R.layout.activity_record;
    }
}
