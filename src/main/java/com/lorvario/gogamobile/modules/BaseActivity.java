/*
 * Gives the app's screens a shared setup and toolkit. onCreate fixes the setup order:
 * keep-screen-on, user locale, layout, view binding, shared dialogs and component injection. It
 * then calls the subclass hooks injectDependencies, initPresenter, initViews, initListeners and
 * loadData, in that order. The activity stores itself in hostActivity, and the dialog, toast and
 * navigation helpers all work through it. Two Firestore reads can be triggered: checkMaintenance
 * shows a maintenance dialog chosen by status, and checkAppVersion feeds handleVersionCheck, which
 * may show an optional or forced update prompt leading to the store listing.
 */
package com.lorvario.gogamobile.modules;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorvario.gogamobile.GogaApplication;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.common.LinkWebFragmentDialog;
import com.lorvario.gogamobile.modules.arenaChallengeWelcome.view.ArenaChallengeWelcomeActivity;
import com.lorvario.gogamobile.modules.maintain.LogoutFragmentDialog;
import com.lorvario.gogamobile.modules.maintain.MaintainFragmentDialog;
import com.lorvario.gogamobile.modules.web.view.WebDocumentActivity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.dialog.AppVersionInfo;
import app.dialog.AppPreferences;
import app.layout.LoadingDialog;
import app.layout.ProgressDialog2;
import app.di.providers.AppUtils;
import app.di.providers.AlarmScheduler;
import app.di.providers.ViewModelFactory;
import app.di.providers.ZaloShareHelper;
import app.di.providers.FacebookShareHelper;
import app.di.providers.MediaManager;
import app.di.providers.PreferencesHelper;
import app.model.response.ResultReader;
import app.api.response.ApiResponse;

import java.util.ArrayList;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public abstract class BaseActivity
    extends AppCompatActivity {

    /**
     * The application component sets all injected fields during onCreate, after the dialogs are
     * built. They are null before that point and ready from injectDependencies onward.
     */
    @Inject
    public ViewModelFactory appConfig;
    @Inject
    public PreferencesHelper appPreferences;
    @Inject
    public MediaManager userSession;
    @Inject
    public AppUtils deviceUtils;
    @Inject
    public AlarmScheduler firestoreRepository;
    @Inject
    public FacebookShareHelper lessonRepository;
    @Inject
    public ZaloShareHelper eventTracker;
    public LoadingDialog loadingDialog;
    /**
     * Set to this in onCreate; helpers use it as the context for dialogs, intents and transitions.
     */
    public BaseActivity hostActivity;
    public ProgressDialog2 progressDialog;

    /**
     * Called only with a successful task, so getResult returns the query's documents already
     * ordered by version_code.
     */
    private void handleVersionCheck(Task<QuerySnapshot> task) {
        ArrayList<AppVersionInfo> versionInfos = new ArrayList<>();
        for (QueryDocumentSnapshot document : task.getResult())
            versionInfos.add(new AppVersionInfo(document));

        PackageManager manager = getPackageManager();
        PackageInfo info;
        // Stays 0 if the package lookup fails, so every listed version then counts as newer than
        // the installed one.
        int currentVersionCode = 0;

        try {
            info = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            currentVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("BaseActivity", "" + e.getMessage());
        }

        // An empty result shows nothing.
        if (versionInfos.size() > 0) {
            // the update is forced when any newer version is marked as required
            boolean hasUpdate = false;
            // Results come sorted ascending by version_code, so the last one is the newest listed
            // version. Nothing is shown unless that one is above the installed code.
            if (currentVersionCode < versionInfos
                .get(versionInfos.size() - 1)
                .getVersionCode()) {
                // Example: installed 20, listed 19 (required), 21 (optional), 22 (required). 22 >
                // 20 opens the check; 19 is skipped as not newer; 21 is newer but optional; 22
                // forces the update. A required entry older than the installed version never
                // forces one.
                for (int i = 0; i < versionInfos.size(); ++i) {
                    if (currentVersionCode < versionInfos
                        .get(i)
                        .getVersionCode()) {
                        if (versionInfos
                            .get(i)
                            .getRequiredVersion() == 1) {
                            hasUpdate = true;
                            break;
                        }
                    }
                }
                // The message comes from the newest listed version.
                showUpdateDialog(versionInfos
                    .get(versionInfos.size() - 1)
                    .getMessage(), hasUpdate ? 1 : 0);
            }
        }
    }

    /**
     * required is 1 for a forced update and 0 for an optional one.
     */
    private void showUpdateDialog(String message, int required) {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(getHostActivity(), R.style.RoundConnerAlertDialog);
        View view = LayoutInflater
            .from(getHostActivity())
            .inflate(R.layout.dialog_update_inform, null, false);
        ((TextView) view.findViewById(R.id.dialog_update_inform_message)).setText(message);
        // INVISIBLE rather than GONE hides the dismiss button while keeping the layout's spacing.
        if (required == 1) {
            view
                .findViewById(R.id.dialog_update_inform_negative)
                .setVisibility(View.INVISIBLE);
        }
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // A forced dialog cannot be closed with Back or an outside tap.
        if (required == 1) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        view
            .findViewById(R.id.dialog_update_inform_positive)
            .setOnClickListener(v -> {
                openPlayStore();
                // A forced dialog stays up, so returning from the store without updating still
                // blocks the screen.
                if (required != 1) dialog.dismiss();
            });
        view
            .findViewById(R.id.dialog_update_inform_negative)
            .setOnClickListener(v -> {
                dialog.dismiss();
            });

        dialog.show();

    }

    /**
     * Applies the user's app language to the resources.
     */
    public void applyLocale() {
        // The saved language code becomes a Locale. updateConfiguration changes these resources in
        // place, so it must run before the layout is inflated, as onCreate does.
        String languageToLoad = AppPreferences
            .getInstance()
            .getUserLanguage();
        Locale locale = new Locale(languageToLoad);
        Resources resource = getResources();
        Configuration configuration = resource.getConfiguration();

        configuration.setLocale(locale);
        resource.updateConfiguration(configuration, resource.getDisplayMetrics());
    }

    /**
     * onCreate runs these hooks after injection, in the order injectDependencies, initPresenter,
     * initViews, initListeners, loadData.
     */
    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initPresenter();

    /**
     * Read by onCreate before view binding and injection, so it must return a valid layout id
     * without using injected fields.
     */
    public abstract int getLayoutResId();

    public abstract void injectDependencies();

    public abstract void loadData();

    public void dismissProgressDialog() {
        // The no-argument Handler posts to the calling thread's looper, so call this from the main
        // thread; the dialog closes 300 ms later.
        new Handler().postDelayed(() -> progressDialog.dismiss(), 300);
    }

    public void finishWithTransition(boolean transition) {
        // The transition call comes after finish, so the closing screen slides out to the right
        // while the one beneath holds.
        hostActivity.finish();
        if (transition) hostActivity.overridePendingTransition(R.anim.hold_on, R.anim.slide_out_right);
    }

    public BaseActivity getHostActivity() {
        return hostActivity;
    }

    public AlarmScheduler getFirestoreRepository() {
        return firestoreRepository;
    }

    public FacebookShareHelper getLessonRepository() {
        return lessonRepository;
    }
    public ProgressDialog2 getProgressDialog() {
        return progressDialog;
    }

    /**
     * Reads the android_setting/maintenance document once, and Firestore delivers the result on
     * the main thread, so the dialog is shown directly.
     */
    public void checkMaintenance() {
        final DocumentReference dbLoad = FirebaseFirestore
            .getInstance()
            .collection("android_setting")
            .document("maintenance");
        dbLoad
            .get()
            .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    // A failed read shows nothing.
                    if (!task.isSuccessful()) return;
                    ResultReader reader = new ResultReader(task);
                    // Status "1" uses the document's own title and message, with each x_o_y token
                    // turned into a line break. Status "2" uses the built-in maintenance text, and
                    // any other status shows nothing.
                    if (reader
                        .getStatus()
                        .equals("1")) {
                        FragmentManager fm = getSupportFragmentManager();
                        MaintainFragmentDialog welcomeFragmentDialog =
                            MaintainFragmentDialog.newInstance(
                                reader.getTitle(),
                                reader
                                    .getMessage()
                                    .replace("x_o_y", "\n"));
                        welcomeFragmentDialog.show(fm, "fragment_system_maintain");
                    } else if (reader
                        .getStatus()
                        .equals("2")) {
                        FragmentManager fm = getSupportFragmentManager();
                        MaintainFragmentDialog welcomeFragmentDialog =
                            MaintainFragmentDialog.newInstance(
                                getResources().getString(R.string.dialog_system_maintain_title),
                                getResources().getString(R.string.dialog_system_maintain_content));
                        welcomeFragmentDialog.show(fm, "fragment_system_maintain");
                    }
                }
            });
    }

    public MediaManager getUserSession() {
        return userSession;
    }

    public PreferencesHelper getAppPreferences() {
        return appPreferences;
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public AppUtils getDeviceUtils() {
        return deviceUtils;
    }

    public void checkAppVersion() {
        // Only versions for this device's SDK with version_code above 18 are fetched, sorted
        // ascending, so the last one in handleVersionCheck is the newest.
        FirebaseFirestore
            .getInstance()
            .collection("version_goga_android")
            .whereEqualTo("sdk", Build.VERSION.SDK_INT)
            .whereGreaterThan("version_code", 18)
            .orderBy("version_code")
            .get()
            .addOnCompleteListener(task -> {
                // A failed query is dropped without a prompt.
                if (task.isSuccessful()) handleVersionCheck(task);
            });
    }

    public ViewModelFactory getViewModelFactory() {
        return appConfig;
    }

    public ZaloShareHelper getEventTracker() {
        return eventTracker;
    }

    public void openArenaChallenge(String id, String victimKey) {
        Bundle bundle = new Bundle();

        bundle.putString("LESSON_ID", id);
        bundle.putString("LESSON_NAME", "Challenge");
        // Double quotes are stripped, so a key passed as "\"k1\"" arrives as k1.
        bundle.putString("VICTIM_ID", victimKey.replace("\"", ""));

        // Finishes this screen and slides the challenge screen in.
        startActivityWithBundle(ArenaChallengeWelcomeActivity.class, bundle, true, true);
    }

    public boolean handleApiResponse(ApiResponse response) {
        // Any non-zero errorCode shows the response message as an error toast and returns true, so
        // the caller can stop handling the response. An errorCode of 0 returns false without a
        // toast.
        if (response.errorCode != 0) {
            showToast(response.message);
            return true;
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void openPlayStore() {
        final String appPackageName = "com.lorvario.gogamobile";

        // The market scheme opens the store app; when no app handles it, the web listing opens in
        // a browser instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void sendSupportEmail() {
        Intent Email = new Intent(Intent.ACTION_VIEW);
        // The subject is set and the body left empty. With no mail app installed, the user gets an
        // error toast instead of a crash.
        Email.setData(Uri.parse(String.format("mailto:%s?subject=%s&body=%s", "support@lessons.example", "Đánh giá Goga", "")));
        try {
            startActivity(Email);
        } catch (ActivityNotFoundException e) {
            Toasty.error(this, getResources().getString(R.string.not_found_email)).show();
        }
    }

    public void openUltiPronunciation() {
        Uri uri = Uri.parse("https://lessons.example/ulti-pronun/");
        Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // If no app can open the page, the user gets an error toast.
            startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            Toasty.error(
                getHostActivity(),
                getResources().getString(R.string.toast_certificate_view)).show();
        }
    }

    public void openLink(String url) {
        if (url == null) {
            Toasty.error(this, getResources().getString(R.string.link_not_found)).show();
            return;
        }
        // These are suffix checks only. A link ending in pdf, doc or ppt, or any Drive link, opens
        // inside WebDocumentActivity. For example, file.docx ends in x and goes to the external
        // viewer.
        if (url.endsWith("pdf")
            || url.endsWith("doc")
            || url.endsWith("ppt")
            || url.contains("drive.google.com")) {
            Intent intent = new Intent(getHostActivity(), WebDocumentActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Other links go to whatever app handles the URI; if there is none, an info toast
            // appears.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toasty.info(this, getResources().getString(R.string.not_found_browser)).show();
            }
        }
    }

    public void showLinkDialog(String url) {
        FragmentManager fm = getSupportFragmentManager();
        LinkWebFragmentDialog linkWebFragmentDialog = LinkWebFragmentDialog.newInstance(url);
        linkWebFragmentDialog.show(fm, "fragment_link_web_dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while any screen built on this class is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applyLocale();
        // The layout is set before ButterKnife.bind, which needs the views to exist.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        hostActivity = this;
        // The dialogs are created before injection and the hooks, so subclasses can use them from
        // injectDependencies on.
        loadingDialog = new LoadingDialog(hostActivity);
        progressDialog = new ProgressDialog2(hostActivity);
        ((GogaApplication) getApplication()).getComponent().injectActivity(hostActivity);
        injectDependencies();
        initPresenter();
        initViews();
        initListeners();
        loadData();
    }

    public void showImageDialog(View imageAnswers,
                                boolean allowFullScreen,
                                com.orhanobut.dialogplus.OnClickListener onRenderConditionListener) {
        // A null listener means taps do nothing. On tablets the content is 500 dp wide; elsewhere
        // it fills the width minus page_margin on each side.
        com.orhanobut.dialogplus.DialogPlus.newDialog(getHostActivity())
           .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(imageAnswers))
           .setOnClickListener((dialog, contentView) -> {
               if (onRenderConditionListener != null)
                   onRenderConditionListener.onClick(dialog, contentView);
           })
           .setExpanded(allowFullScreen)
           .setGravity(Gravity.CENTER)
           .setMargin(
               (int) getResources().getDimension(R.dimen.page_margin),
               0,
               (int) getResources().getDimension(R.dimen.page_margin),
               0)
           .setContentBackgroundResource(R.drawable.dialog_bg_white_no_border)
           .setContentWidth(AppUtils.isTablet(this) ? Math.round(AppUtils.dpToPx(500, this)) : ViewGroup.LayoutParams.MATCH_PARENT)
           .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
           .create()
           .show();
    }

    public void showQuitDialog() {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(getHostActivity(), R.style.RoundConnerAlertDialog);
        View view = LayoutInflater
            .from(getHostActivity())
            .inflate(R.layout.popup_quit_app, null, false);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        view
            .findViewById(R.id.dialog_quit_app_positive)
            .setOnClickListener(v -> {
                dialog.dismiss();
                // Confirming quit dismisses the dialog and then finishes only this activity.
                finish();
            });
        view
            .findViewById(R.id.dialog_quit_app_negative)
            .setOnClickListener(v -> {
                dialog.dismiss();
            });

        dialog.show();
    }

    public void showMaintenanceDialog(String title, String message) {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(getHostActivity(), R.style.RoundConnerAlertDialog);
        View view = LayoutInflater
            .from(getHostActivity())
            .inflate(R.layout.dialog_system_maintain, null, false);

        ((TextView) view.findViewById(R.id.dialog_system_maintain_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_system_maintain_message)).setText(message);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The only way out is the positive button, which also finishes this activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        view
            .findViewById(R.id.dialog_system_maintain_positive)
            .setOnClickListener(v -> {
                dialog.dismiss();
                finish();
            });

        dialog.show();
    }

    public void showToast(String message) {
        // Error-styled toast; showInfoToast below gives the info style for neutral messages.
        Toasty.error(getHostActivity(), message).show();
    }
    public void showInfoToast(String message) {
        Toasty.info(getHostActivity(), message).show();
    }

    public void showLogoutDialog() {
        // Shown as a fragment dialog under the tag fragment_common_dialog, so the fragment manager
        // restores it after configuration changes.
        FragmentManager fm = getSupportFragmentManager();
        LogoutFragmentDialog commonFragmentDialog = LogoutFragmentDialog.newInstance(1);
        commonFragmentDialog.show(fm, "fragment_common_dialog");
    }

    public void showUltiSuggestDialog() {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(getHostActivity(), R.style.RoundConnerAlertDialog);
        View view = LayoutInflater
            .from(getHostActivity())
            .inflate(R.layout.dialog_ulti_suggest, null, false);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        view
            .findViewById(R.id.dialog_ulti_suggestion_positive)
            .setOnClickListener(v -> openUltiPronunciation());
        view
            .findViewById(R.id.dialog_btn_close)
            .setOnClickListener(v -> {
                dialog.dismiss();
            });

        dialog.show();
    }

    /**
     * isLeftToRight finishes the caller so Back does not return to it. isTransAnim slides the new
     * screen in from the right while the old one holds, and it must run after startActivity to
     * take effect.
     */
    public void startActivityWithBundle(
        Class<?> newactivity,
        Bundle bundle,
        boolean isLeftToRight,
        boolean isTransAnim) {
        Intent intent = new Intent(hostActivity, newactivity);
        intent.putExtras(bundle);
        hostActivity.startActivity(intent);
        if (isLeftToRight) hostActivity.finish();
        if (isTransAnim) hostActivity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.hold_on);
    }

    public void startActivityForResultDefault(
        Class<?> newactivity,
        Bundle bundle,
        boolean isLeftToRight,
        boolean isTransAnim) {
        Intent intent = new Intent(hostActivity, newactivity);
        intent.putExtras(bundle);
        // The fixed request code 7725 identifies the result in onActivityResult. If isLeftToRight
        // finishes this activity, no result reaches it.
        hostActivity.startActivityForResult(intent, 7725);
        if (isLeftToRight) hostActivity.finish();
        if (isTransAnim) hostActivity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.hold_on);
    }

    public void startActivityForResultWithCode(
        Class<?> newactivity,
        Bundle bundle,
        boolean isLeftToRight,
        boolean isTransAnim,
        int requestCode) {
        Intent intent = new Intent(hostActivity, newactivity);
        intent.putExtras(bundle);
        // Same as the method above, but with a request code chosen by the caller.
        hostActivity.startActivityForResult(intent, requestCode);
        if (isLeftToRight) hostActivity.finish();
        if (isTransAnim) hostActivity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.hold_on);
    }
}
