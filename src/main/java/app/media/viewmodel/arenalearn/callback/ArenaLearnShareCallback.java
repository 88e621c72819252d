/*
 * Receives the outcome of a Facebook share dialog launched for ArenaLearnActivity and reports it
 * through that activity's host activity.
 */
package app.media.viewmodel.arenalearn.callback;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaLearn.view.ArenaLearnActivity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * The success message goes through showInfoToast. Failures and cancellations give no feedback at
 * all.
 */
public class ArenaLearnShareCallback implements FacebookCallback<Sharer.Result> {
    /**
     * Kept for the callback's lifetime, because onSuccess needs its host activity both for the
     * string resources and for the toast.
     */
    public final ArenaLearnActivity activity;

    public ArenaLearnShareCallback(ArenaLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The text comes from the share_success string resource, read through the host activity
        // when the share completes.
        activity.getHostActivity().showInfoToast(activity.getHostActivity().getResources().getString(R.string.share_success));
    }

    @Override
    public void onError(FacebookException error) {

    }

    @Override
    public void onCancel() {

    }
}
