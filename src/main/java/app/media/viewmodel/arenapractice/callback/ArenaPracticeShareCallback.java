package app.media.viewmodel.arenapractice.callback;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaPractice.view.ArenaPracticeActivity;

import i.c.h_2;
import i.c.k_2;
import i.c.o0.f_2;

/**
 * The success message goes through showErrorToast. Failures and cancellations give no feedback at
 * all.
 */
public class ArenaPracticeShareCallback implements h_2<f_2.a> {
    public final ArenaPracticeActivity activity;

    public ArenaPracticeShareCallback(ArenaPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(f_2.a result) {
        activity.getHostActivity().showErrorToast(activity.getHostActivity().getResources().getString(R.string.share_success));
    }

    @Override
    public void a(k_2 error) {

    }

    @Override
    public void onCancel() {

    }
}
