package app.shared.core.ui.modules.arena.challenge.task;

import android.app.Activity;

import com.lorvario.gogamobile.modules.arenaChallenge.submodules.playview.view.ArenaChallengePlayViewFragment;

import java.util.TimerTask;

/**
 * Fires when the score of the user's recording has not come back in time: the round shows the
 * scoring error, whose button ends the challenge.
 */
public class RecordTimeoutTask extends TimerTask {
    public final ArenaChallengePlayViewFragment fragment;

    public RecordTimeoutTask(ArenaChallengePlayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) activity.runOnUiThread(fragment::showAudioAiError);
    }
}
