/*
 * Handles the result of a Facebook share made from ArenaPracticeActivity, turning a completed
 * share into a toast on its host activity.
 */
package app.media.viewmodel.arenapractice.callback;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaPractice.view.ArenaPracticeActivity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * The success message goes through showInfoToast. Failures and cancellations give no feedback at
 * all.
 */
public class ArenaPracticeShareCallback implements FacebookCallback<Sharer.Result> {
    /**
     * Holds the activity so onSuccess can reach its host activity for resources and the toast.
     */
    public final ArenaPracticeActivity activity;

    public ArenaPracticeShareCallback(ArenaPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The message is the share_success string, resolved through the host activity's resources
        // when the share finishes.
        activity.getHostActivity().showInfoToast(activity.getHostActivity().getResources().getString(R.string.share_success));
    }

    @Override
    public void onError(FacebookException error) {

    }

    @Override
    public void onCancel() {

    }
}
