/*
 * Shows the sentences of a finished arena challenge record as a list whose rows can be played one
 * at a time or in sequence, and lets the user share the result. loadData asks LessonSetViewModel
 * for the record named by the RECORD_ID extra, and the items observer copies its sentences into
 * the list the adapter shows. Playback state lives in three places: the view model's count (the
 * selected row, negative when none), each item's status (1 while this screen started it), and the
 * autoPlaying and currentIndex fields that playNextListener uses to step through rows. Some share
 * buttons post at once, while others request a share link from the view model and post it when the
 * detail or extra observer receives it.
 */
package com.lorvario.gogamobile.modules.arenaChallengeFNResult.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.result.adapter.ArenaPracticeResultAdapter;

import androidx.lifecycle.ViewModelProviders;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import app.di.providers.AppUtils;
import app.model.lesson.SessionRecord;
import app.media.list.LessonSetViewModel;
import app.media.viewmodel.AudioPlayerViewModel;

import java.util.ArrayList;

public class ArenaChallengeFNResultActivity extends BaseActivity {

    //VIEW
    @BindView(R.id.rvArenaList)
    public RecyclerView rvArenaList;
    @BindView(R.id.lessonNameTxt)
    public TextView lessonNameTxt;
    @BindView(R.id.backBtt)
    public ImageView backBtt;
    @BindView(R.id.subBtt)
    public SwitchButton subBtt;
    @BindView(R.id.backButton)
    public ImageView backButton;
    @BindView(R.id.playBtt)
    public ImageView playBtt;
    @BindView(R.id.shareBtt)
    public ImageView shareBtt;

    @BindView(R.id.actionView)
    public View actionView;
    @BindView(R.id.processView)
    public View processView;

    /**
     * Holds the loaded items, the selected row in count, and the share responses in detail and
     * extra. injectDependencies scopes it to this activity.
     */
    public LessonSetViewModel viewModel;
    /**
     * The same list object is handed to the adapter in initViews and is only cleared and refilled
     * afterwards, never replaced.
     */
    public ArrayList<SessionRecord.SentenceItem> items;
    public AudioPlayerViewModel playerViewModel;
    public ArenaPracticeResultAdapter adapter;

    /**
     * The host activity cast to this class in injectDependencies. It is the lifecycle owner for
     * the observers and is null until injectDependencies has run.
     */
    public ArenaChallengeFNResultActivity activity;

    /**
     * Passed to the adapter's setDisplayMode once in initViews. Nothing in this class changes it.
     */
    public boolean ready = true;
    public int currentIndex = 0; // Current item index for continuous playback
    public boolean autoPlaying = false; // Flag to track if continuous play is active

    @Override
    public void initPresenter() {

    }

    /**
     * Registered with the player in initListeners, and only acts while autoPlaying is set. With
     * three items and currentIndex 1, a completion moves to 2 and plays that row. The next
     * completion makes it 3, which is not below 3, so the else branch runs.
     */
    public AudioPlayerViewModel.CompletionListener playNextListener = () -> {
        if (autoPlaying) {
            currentIndex++;
            if (currentIndex < items.size()) {
                playItem(currentIndex);
            } else {
                // End of list, reset to start but don't loop
                currentIndex = 0;
                // Selects the first row again without playing it. autoPlaying is left set.
                viewModel.count.postValue(0);
            }
        }
    };

    private void enableAutoPlay() {
        autoPlaying = true;
    }

    /**
     * Item status acts as play state. 1 means this screen started that item. Tapping the current
     * item again with status 1 stops it and resets it to 0; status 0 plays it. Tapping another
     * item clears the previous one and plays the new one. If the URL is null, nothing changes.
     */
    private void playItem(int position)
    {
        // Compares the selected row with the tapped one, which picks between toggling the current
        // item and switching to another.
        if (viewModel.getCount().getValue() == position) //neu nhu bai hien tai trung voi posst
        {
            // Guards the items.get below against an empty list or a count beyond the list's end.
            if (items.size() <= 0 || viewModel.getCount().getValue() >= items.size()) {
                es.dmoral.toasty.Toasty.error(getHostActivity(), R.string.warning_error_data).show();
                return;
            }

            SessionRecord.SentenceItem item = items.get(viewModel.getCount().getValue());
            // A row without audio returns here, leaving its status and the count unchanged.
            if (item.getRecord().getAudio() == null) return;

            switch (item.getStatus()) {
                case 1:
                    item.setStatus(0);
                    playerViewModel.resetPlayer();
                    break;
                // Status 2 makes a tap on the current row do nothing.
                case 2:
                    break;
                default:
                    playerViewModel.playUrl(item.getRecord().getAudio());
                    item.setStatus(1);
                    break;
            }
        } else { //neu nhu bai hien tai khac voi post
            // A negative count means no row was selected before, so there is no previous status to
            // clear. For example, with count 2 and a tap on row 5, row 2 drops to 0, row 5 plays
            // and gets status 1, and 5 is posted.
            if (viewModel.getCount().getValue() >= 0) {
                items.get(viewModel.getCount().getValue()).setStatus(0);
            }

            SessionRecord.SentenceItem item = items.get(position);
            if (item.getRecord().getAudio() == null) return;

            playerViewModel.playUrl(item.getRecord().getAudio());
            item.setStatus(1);
            // postValue applies the new count on a later main-thread pass, not at once, so
            // getValue can still return the old row until then.
            viewModel.getCount().postValue(position);
        }
    }

    /**
     * Stop auto-play and set current index
     */
    private void stopAutoPlayAt(int position) {
        // A manual tap ends sequence play and records the tapped row as the current index.
        this.autoPlaying = false;
        this.currentIndex = position;
    }

    @Override
    public void initListeners() {
        // Ignores responses without a result. Otherwise it replaces the list contents with the
        // lesson's sentences and redraws the rows.
        viewModel.getItems().observe(activity, resource -> {
            if (resource.getResult() == null) return;
            items.clear();
            items.addAll(resource.getLesson().getSentences());
            adapter.notifyDataSetChanged();
        });

        // When playback completes, the playing item goes back to status 0, so the next tap plays
        // it again instead of stopping it.
        playerViewModel.getCompletedLive().observe(activity, completed -> {
            // Lấy vị trí bài đang phát
            int position = viewModel.getCount().getValue();
            // No row is selected, so there is no item to update.
            if (position < 0) return;

            SessionRecord.SentenceItem item = items.get(position);
            // Only a true completion resets the status, but the list is redrawn on every change.
            if (Boolean.TRUE.equals(completed)) {
                item.setStatus(0);
            }
            adapter.notifyDataSetChanged();
        });

        // Trong phần Observe Playing State
        playerViewModel.getPlayingLive().observe(activity, playing -> {
            adapter.notifyDataSetChanged();
            // Shows the pause icon while audio plays and the play icon otherwise.
            playBtt.setImageDrawable(activity.getDrawable(Boolean.TRUE.equals(playing) ? R.drawable.ic_lessonmedia_pause : R.drawable.btn_challenge_play));
        });

        playerViewModel.setListener(playNextListener);
        // Share responses are handled by observers, so these must be registered before any share
        // button is used.
        observeShareResults();
    }

    @Override
    public void initViews() {
        actionView.setVisibility(View.VISIBLE);
        lessonNameTxt.setText(activity.getResources().getString(R.string.dialog_rating_button));
        // INVISIBLE hides the switch but keeps its space in the layout.
        subBtt.setVisibility(View.INVISIBLE);

        backBtt.setOnClickListener(v->{
            // Sets result code 7763 with an empty intent before finishing. The second back button
            // and the system back key do the same.
            setResult(7763, new Intent());
            activity.finishWithTransition(true);
        });

        backButton.setOnClickListener(v -> {
            setResult(7763, new Intent());
            activity.finishWithTransition(true);
        });

        // The list and adapter are created here, and the observers in initListeners use both, so
        // this must run before those observers deliver data.
        items = new ArrayList<>();
        adapter = new ArenaPracticeResultAdapter(getHostActivity(), items);
        adapter.setDisplayMode(ready);
        adapter.setOnActionListener((view, position, action) -> {
            // Check if any item is currently playing
            if (Boolean.TRUE.equals(playerViewModel.getRunningLive().getValue())) {
                return;
            }

            // Only action 1 starts playback; other actions are ignored.
            if (action == 1) {
                stopAutoPlayAt(position);
                playItem(position);
            }
        });
        rvArenaList.setAdapter(adapter);
        rvArenaList.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        // Play button toggles play/pause
        playBtt.setOnClickListener(v -> {
            // Determine current index from ViewModel, default to 0 if none
            int index = viewModel.getCount().getValue();
            // With no row selected yet, the first row is used.
            if (index < 0) index = 0; // ensure valid index

            // Check if currently playing
            if (playerViewModel.getPlayingLive() != null && Boolean.TRUE.equals(playerViewModel.getPlayingLive().getValue())) {
                playItem(index);  // pause current
            } else {
                // Setting the count to 0 first makes playItem(0) take the same-item branch. With
                // status 0, that branch starts the first sentence.
                viewModel.count.postValue(0); // reset count tren ui
                currentIndex = 0;
                enableAutoPlay(); // mở cờ autoPlay
                playItem(0); // phát bài đầu tiên
            }
        });

        // Opens the share popup built in showSharePopup.
        shareBtt.setOnClickListener(v -> {
            showSharePopup();
        });


        // Hides the progress view once the screen is set up.
        processView.setVisibility(View.GONE);
    }

    @Override
    public void injectDependencies() {
        // Both view models are taken from this activity's store, so they live as long as the
        // activity does.
        activity = (ArenaChallengeFNResultActivity) getHostActivity();
        playerViewModel = ViewModelProviders.of(activity, getViewModelFactory()).get(AudioPlayerViewModel.class);
        // Turns on the player's own auto-play setting. The autoPlaying field is separate and is
        // only set by the play button.
        playerViewModel.setAutoPlay(true);
        viewModel = ViewModelProviders.of(activity, getViewModelFactory()).get(LessonSetViewModel.class);
    }

    @Override
    public void loadData() {
        // The record id comes from the intent and is passed on unchanged to loadItems.
        String recordId = getIntent().getStringExtra("RECORD_ID");
        viewModel.loadItems(recordId);
    }

    @Override
    public void onBackPressed() {
        setResult(7763, new Intent());
        activity.finishWithTransition(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops audio whenever the screen is paused and marks the selected row idle, so it shows
        // as stopped on return.
        resetCurrentItem();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_arena_learn;
    }


    //SHARE
    private void observeShareResults() {
        viewModel.detail.observe(getHostActivity(), response -> {
            // Acts only when the response has an err field equal to 0. It then reads
            // data.share_url and posts that link to Facebook.
            if (response != null && response.has("err") && response.get("err").getAsInt() == 0) {
                shareLinkToFacebook(response.get("data").getAsJsonObject().get("share_url").getAsString());
            }
        });

        viewModel.extra.observe(getHostActivity(), response -> {
            // Same check as above, but the link is sent through Zalo chat.
            if (response != null && response.has("err") && response.get("err").getAsInt() == 0) {
                shareLinkViaZaloChat(response.get("data").getAsJsonObject().get("share_url").getAsString());
            }
        });
    }
    // Share a view as an image (using the share helper)
    private void shareViewAsImage(View view) {
        // Shares a bitmap of the given view with an empty link and no callback.
        getHostActivity().getLessonRepository().share(getHostActivity(), "", AppUtils.getViewBitmap(view), null);
    }

    // Share a link to Facebook
    private void shareLinkToFacebook(String url) {
        // Only a successful post gives feedback, a toast. Errors and cancellations end silently.
        getHostActivity().getLessonRepository().share(getHostActivity(), url, null, new FacebookCallback<com.facebook.share.Sharer.Result>() {
            @Override
            public void onSuccess(com.facebook.share.Sharer.Result shareResult) {
                getHostActivity().showInfoToast(getHostActivity().getResources().getString(R.string.share_success));
            }

            @Override
            public void onError(FacebookException shareError) {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // Share a view to Messenger
    private void shareViewToMessenger(View view) {
        // Sends a bitmap of the view through shareImage with an empty link and no callback.
        getHostActivity().getLessonRepository().shareImage(getHostActivity(), "", AppUtils.getViewBitmap(view), null);
    }

    // Share a link to Zalo
    private void shareLinkToZalo(String url) {
        // Passes the link to the event tracker's shareLink with no callback.
        getHostActivity().getEventTracker().shareLink(getHostActivity(), url, null);
    }

    // Share text message to Zalo
    private void shareMessageToZalo(String message) {
        // Sends the finished message text through shareAppLink with no callback.
        getHostActivity().getEventTracker().shareAppLink(getHostActivity(), message, null);
    }

    // Share a link via Zalo Chat
    private void shareLinkViaZaloChat(String url) {
        // Posts the link through shareNews. This is the target of the extra observer.
        getHostActivity().getEventTracker().shareNews(getHostActivity(), url, null);
    }

    private void showSharePopup() {
        // Inflated without a parent because the view is handed to showImageDialog.
        View v = LayoutInflater.from(getHostActivity()).inflate(R.layout.popup_share, null, false);

        // Loads the stored avatar URL, showing no_avatar until it loads or if it fails.
        Glide.with(getHostActivity()).load(getAppPreferences().getString("useravatar")).placeholder(R.drawable.no_avatar)
                .into((CircleImageView) v.findViewById(R.id.avatarImv));
        TextView nameTTv = v.findViewById(R.id.nameTxt);
        nameTTv.setText(getAppPreferences().getString("username"));

        TextView titleTxt = v.findViewById(R.id.titleTxt);
        // Appending an empty string shows a missing extra as the text null instead of passing
        // null.
        titleTxt.setText(getIntent().getStringExtra("LESSON_NAME") + "");

        TextView pointTxt = v.findViewById(R.id.pointTxt);
        pointTxt.setText(getIntent().getStringExtra("LESSON_POINT"));

        // A missing LESSON_USER_WIN extra counts as a loss.
        boolean isWin = getIntent().getBooleanExtra("LESSON_USER_WIN", false);

        getHostActivity().showImageDialog(v, true, (dialog, shareMenu) ->
        {
            switch (shareMenu.getId()) {
                case R.id.closeBtt:
                    dialog.dismiss();
                    break;

                case R.id.shareFB: {
                    if (isWin == true) {
                        // Nothing is posted here; this only calls fetchData with the integer
                        // score, the outcome and 1. LESSON_POINT must be an integer string, or
                        // parseInt throws NumberFormatException. The Facebook post is made only by
                        // the detail observer in observeShareResults.
                        viewModel.fetchData(Integer.parseInt(getIntent().getStringExtra("LESSON_POINT")), "win", 1);
                    } else {
                        viewModel.fetchData(Integer.parseInt(getIntent().getStringExtra("LESSON_POINT")), "lose", 1);
                    }
                }
                dialog.dismiss();
                break;

                case R.id.shareMessenger:
                    // Shares the popup's own shareView, which shows the avatar, name, title and
                    // score filled in above.
                    View shareView = v.findViewById(R.id.shareView); // Find the view to share in the popup
                    shareViewToMessenger(shareView);
                    dialog.dismiss();
                    break;

                case R.id.shareZalo:
                    // Formats the message from the stored username, the integer score and the
                    // lesson name, in that order.
                    shareMessageToZalo(getResources().getString(
                            R.string.share_zalo_message_format,
                            getAppPreferences().getString("username"),
                            Integer.parseInt(getIntent().getStringExtra("LESSON_POINT")),
                            getIntent().getStringExtra("LESSON_NAME")
                    ));
                    dialog.dismiss();
                    break;

                case R.id.shareZalo2:
                    if (isWin == true) {
                        // Same request as the Facebook button, but with 2 as the last argument.
                        viewModel.fetchData(Integer.parseInt(getIntent().getStringExtra("LESSON_POINT")), "win", 2);
                    } else {
                        viewModel.fetchData(Integer.parseInt(getIntent().getStringExtra("LESSON_POINT")), "lose", 2);
                    }
                    dialog.dismiss();
                    break;
            }
        });
    }

    private void resetCurrentItem() {
        playerViewModel.pauseOrCancel();
        int index = viewModel.getCount().getValue();
        // The bounds check keeps a negative count or a stale index from reaching items.get.
        if (index >= 0 && index < items.size()) {
            items.get(index).setStatus(0); // Đặt lại trạng thái của item hiện tại
            adapter.notifyDataSetChanged();
        }
    }
}
