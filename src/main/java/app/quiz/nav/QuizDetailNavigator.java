/*
 * Opens the quiz detail screen with the given extras and can finish the calling activity.
 */
package app.quiz.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvario.gogamobile.modules.quizDetail.view.QuizDetailActivity;

import app.media.viewmodel.BaseModule;

public class QuizDetailNavigator extends BaseModule{
    
    public static void open(Context context, Bundle bundle, boolean isClearStack) {
        Intent intent = new Intent(context, QuizDetailActivity.class);
        intent.putExtras(bundle);
        // isClearStack acts only when the context is an Activity; any other context simply starts
        // the new screen.
        if (isClearStack && context instanceof Activity) { 
            ((Activity)context).finish();
        }
        // This call follows finish(), because finish only schedules closing and the start still
        // goes through.
        context.startActivity(intent);
    }
}
