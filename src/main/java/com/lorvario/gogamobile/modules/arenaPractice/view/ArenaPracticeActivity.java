/*
 * Runs an arena practice session: it loads a lesson's sentences through ArenaPracticeViewModel,
 * then reacts to that model's LiveData to show loading and errors, swap the fragment shown in
 * fragmentContainer, and start sharing or a suggestion dialog. The observers chain together. A
 * sentence result with info posts progress 0, and a progress value in range calls reset on the
 * model. A level from 0 to 3 picks the fragment. Storage and microphone permissions are asked for
 * one after the other at creation, and the outcome is kept in two public flags. A separate
 * auto-playing AudioPlayerViewModel is paused whenever the activity pauses.
 */
package com.lorvario.gogamobile.modules.arenaPractice.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.countdown.view.ArenaPracticeCountDownFragment;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.playview.view.ArenaPracticePlayViewFragment;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.result.view.ArenaPracticeResultFNFragment;
import com.lorvario.gogamobile.modules.arenaPractice.submodules.result.view.ArenaPracticeResultFragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import app.dialog.SuggestDialogFragment;
import app.di.providers.AppUtils;
import app.promo.PromoBanner;
import app.media.viewmodel.arenapractice.callback.ArenaPracticeShareCallback;
import app.media.viewmodel.arenapractice.viewmodel.ArenaPracticeViewModel;
import app.media.viewmodel.AudioPlayerViewModel;

public class ArenaPracticeActivity extends BaseActivity {
    /**
     * Set in injectDependencies, so every observer registered in initListeners needs that to have
     * run first.
     */
    public ArenaPracticeViewModel arenaViewModel;
    public AudioPlayerViewModel resultViewModel;
    public AlertDialog loadingDialog2;
    public String lessonId;
    public String getLessonId() {
        return lessonId;
    }

    public AudioPlayerViewModel getResultViewModel() {
        return resultViewModel;
    }

    public ArenaPracticeViewModel getArenaViewModel() {
        return arenaViewModel;
    }

    /**
     * Both start false and hold only the result of the last check or permission answer.
     */
    public boolean hasStoragePermission = false;
    public boolean hasRecordPermission = false;

    /**
     * Asks for one permission at a time: storage first with request code 100, and the microphone
     * with code 101 only once storage is already granted. A later storage grant calls this again
     * from onRequestPermissionsResult, which then reaches the microphone request. If storage is
     * refused, the microphone is not asked for in this chain.
     */
    private void requestPermissions() {
        // check permission
        hasStoragePermission = ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        hasRecordPermission = ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

        // request permission
        if (!hasStoragePermission) {
            ActivityCompat.requestPermissions(getHostActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            if (!hasRecordPermission) {
                ActivityCompat.requestPermissions(getHostActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        101);
            }
        }
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_arena_practice;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListeners() {
        // Mirrors the model's state in the inherited loadingDialog; an error also shows its
        // message as a toast.
        arenaViewModel.getState().observe(getHostActivity(), resource -> {
            switch (resource.status) {
                case LOADING:
                    loadingDialog.show();
                    break;
                case SUCCESS:
                    loadingDialog.dismiss();
                    break;
                case ERROR:
                    loadingDialog.dismiss();
                    showToast(resource.error.getMessage());
                    break;
            }
        });

        arenaViewModel.sentences.observe(getHostActivity(), sentenceListResult -> {
            // Results without session info are ignored. Any other result passes 0 to progress.
            if (sentenceListResult.getInfo() == null) {
                return;
            } else {
                // Posting 0 triggers the progress observer below, which then calls reset on the
                // model.
                arenaViewModel.progress.postValue(0);
            }
        });

        // Levels outside 0..3 are dropped, so from here showFragment only gets 0, 1, 2 or 3; for
        // example level 2 shows ArenaPracticeResultFragment and level 0 the countdown.
        arenaViewModel.level.observe(getHostActivity(), level -> {
            if (level < 0) {
                return;
            } else if (level > 3) {
                return;
            } else {
                showFragment(level);
            }
        });

        // Only values from 0 up to the round count, inclusive, call reset: with 5 rounds, 0
        // through 5 reset and 6 is ignored. sentences must already hold a value, since its
        // getValue() is read without a check.
        arenaViewModel.progress.observe(getHostActivity(), progress -> {
            if (progress < 0) {
                return;
            } else if (progress > arenaViewModel.sentences.getValue().getRounds().size()) {
                return;
            } else {
                arenaViewModel.reset();
            }
        });

        observeShareUrls();
        observeSuggestion();
    }

    /**
     * Each result is used only when its JSON has an err field equal to 0. The share_url inside
     * data then goes to the Facebook share for listenResult and to shareLink for readResult.
     */
    private void observeShareUrls() {
        arenaViewModel.listenResult.observe(getHostActivity(), result -> {
            if (result != null && result.has("err") && result.get("err").getAsInt() == 0) {
                shareToFacebook(result.get("data").getAsJsonObject().get("share_url").getAsString());
            }
        });

        arenaViewModel.readResult.observe(getHostActivity(), result -> {
            if (result != null && result.has("err") && result.get("err").getAsInt() == 0) {
                shareLink(result.get("data").getAsJsonObject().get("share_url").getAsString());
            }
        });
    }

    /**
     * A playback result with err 0 has its data parsed as a PromoBanner and shown in the
     * suggestion dialog. If parsing or showing throws, the exception is swallowed and no dialog
     * appears.
     */
    private void observeSuggestion() {
        arenaViewModel.playbackResult.observe(this, result -> {
            if (result != null && result.get("err").getAsInt() == 0) {
                Gson gson = new Gson();
                try {
                    PromoBanner promo = gson.fromJson(result.get("data"), PromoBanner.class);
                    showSuggestDialog(promo);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Shares through the lesson repository with a Facebook callback; only success gives feedback,
     * a toast, while cancel and error do nothing.
     */
    private void shareToFacebook(String shareUrl) {
        getHostActivity().getLessonRepository().share(getHostActivity(), shareUrl, null, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {
                getHostActivity().showInfoToast(getHostActivity().getResources().getString(R.string.share_success));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    private void shareViewAsImage(View view) {

        // Every tap captures the view bitmap on the main thread, before the popup closes, and
        // hands it to shareImage with this activity's callback.
        runOnUiThread(() -> {
            Bitmap bitmap = AppUtils.getViewBitmap(view);
            getHostActivity().getLessonRepository().shareImage(
                    getHostActivity(),
                    "",
                    bitmap,
                    new ArenaPracticeShareCallback(ArenaPracticeActivity.this));
        });
    }

    private void shareLink(String shareUrl) {
        getHostActivity().getEventTracker().shareLink(getHostActivity(), shareUrl, null);
    }

    /**
     * Fills the share popup from the stored avatar and name and the current lesson title and
     * point, then routes button taps. words must already hold a value with a lesson and a result,
     * since both are read without checks. The point is shown rounded but passed to loadRecord
     * truncated: a point of 87.6 displays as 88 and is sent as 87.
     */
    public void showSharePopup() {
        View shareView = LayoutInflater.from(getHostActivity()).inflate(R.layout.popup_share, null, false);

        Glide.with(getHostActivity())
                .load(getHostActivity().getAppPreferences().getString("useravatar"))
                .placeholder(R.drawable.no_avatar)
                .into((CircleImageView) shareView.findViewById(R.id.avatarImv));

        ((TextView) shareView.findViewById(R.id.nameTxt)).setText(getHostActivity().getAppPreferences().getString("username"));
        ((TextView) shareView.findViewById(R.id.titleTxt)).setText(arenaViewModel.words.getValue().getLesson().getTitle());
        ((TextView) shareView.findViewById(R.id.pointTxt)).setText(String.valueOf(Math.round(arenaViewModel.words.getValue().getResult().getPoint())));

        getHostActivity().showImageDialog(shareView, true, (dialog, view) -> {
            switch (view.getId()) {
                case R.id.shareZalo:
                    dialog.dismiss();
                    break;
                // This button and the next both call loadRecord with the truncated point and
                // "gain", differing only in the last argument, 2 here and 1 below.
                case R.id.shareZalo2:
                    arenaViewModel.loadRecord((int) arenaViewModel.words.getValue().getResult().getPoint(), "gain", 2);
                    dialog.dismiss();
                    break;
                case R.id.shareFB:
                    arenaViewModel.loadRecord((int) arenaViewModel.words.getValue().getResult().getPoint(), "gain", 1);
                    dialog.dismiss();
                    break;
                // Only the inner shareView part of the popup is captured as the image, not the
                // buttons around it.
                case R.id.shareMessenger:
                    shareViewAsImage(shareView.findViewById(R.id.shareView));
                    dialog.dismiss();
                    break;
                case R.id.closeBtt:
                    dialog.dismiss();
                    break;
            }
        });
    }

    @Override
    public void injectDependencies() {
        // Both models come from the same factory in this activity's scope, so repeated lookups
        // within the activity return the same instances.
        resultViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(AudioPlayerViewModel.class);
        resultViewModel.setAutoPlay(true);
        arenaViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(ArenaPracticeViewModel.class);
    }

    @Override
    public void loadData() {
        // Requires a LESSON_ID extra; getExtras() is dereferenced, so starting without extras
        // throws.
        lessonId = getIntent().getExtras().getString("LESSON_ID");
        arenaViewModel.loadSentences(lessonId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestPermissions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops or cancels audio whenever the activity leaves the foreground.
        resultViewModel.pauseOrCancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as on a cancelled request, counts as a refusal. Only a
        // granted storage answer continues the chain to the microphone request.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasStoragePermission = true;
                requestPermissions();
            } else {
                hasStoragePermission = false;
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasRecordPermission = true;
            } else {
                hasRecordPermission = false;
            }
        }
    }

    /**
     * Replaces whatever is in fragmentContainer with a new fragment for the tag: 1 gives the play
     * view, 2 ArenaPracticeResultFragment and 3 ArenaPracticeResultFNFragment. Any other value, 0
     * included, gives the countdown. Each call builds a fresh instance with an empty argument
     * Bundle.
     */
    public void showFragment(int fragmentTag) {
        Fragment fragment = null;

        switch (fragmentTag) {
            default: {
                fragment = new ArenaPracticeCountDownFragment();
            }
            break;
            case 1: {
                fragment = new ArenaPracticePlayViewFragment();
            }
            break;
            case 2: {
                fragment = new ArenaPracticeResultFragment();
            }
            break;
            case 3: {
                fragment = new ArenaPracticeResultFNFragment();
            }
            break;
        }
        Bundle args = new Bundle();
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.fragmentContainer, fragment);

        fragmentTransaction.commit();
    }

    /**
     * Dismisses any suggestion dialog already present under the same tag before showing a new one
     * for promo.
     */
    public void showSuggestDialog(PromoBanner promo) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DialogFragment suggestDialog = (SuggestDialogFragment) fm.findFragmentByTag("fragment_suggest_dialog");
        if (suggestDialog != null) {
            suggestDialog.dismiss();
            ft.remove(suggestDialog);
        }
        SuggestDialogFragment.newInstance(promo).show(fm, "fragment_suggest_dialog");
    }
}
