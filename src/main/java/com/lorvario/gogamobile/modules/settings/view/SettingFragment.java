/*
 * Shows the settings tab: a profile header (avatar, name, points) and a list of setting entries.
 * Tapping an entry opens notifications, records, ranking, feedback, rating, invite sharing, a
 * language picker or a reminder popup, or starts logout. Data flows from SettingsPresenter
 * LiveData fields into observers registered in loadData, which fill the shared item list, the
 * header views and stored preferences. onViewCreated must bind views and run setupToolbar before
 * anything touches viewModel, because that is where it is created. Reminder edits stay in the
 * alarm fields until saveAlarm persists them and schedules or cancels the alarm.
 */
package com.lorvario.gogamobile.modules.settings.view;

import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.adapter.SettingAdapter;
import com.lorvario.gogamobile.common.FeedbackFormActivity;
import com.lorvario.gogamobile.common.FeedbackFragmentDialog;
import com.lorvario.gogamobile.modules.login.view.LoginActivity;
import com.lorvario.gogamobile.modules.notificationList.view.NotificationListActivity;
import com.lorvario.gogamobile.modules.ranking.view.RankingActivity;

import app.dialog.AppPreferences;
import app.dialog.AppUtils;
import app.dialog.LanguageDialogFragment;
import app.dialog.LocaleDialogFragment;
import app.di.providers.Resource;
import app.main.tab.BaseTabFragment;
import app.profile.nav.AccountProfileNavigator;
import app.promo.PromoBanner;
import app.navigation.RecordNavigator;
import app.feature.settings.SettingsPresenter;
import app.ranking.SidebarItem;

import java.util.ArrayList;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Tab fragment whose header and list are fed by presenter observers, and whose reminder popup
 * keeps its working state in fields between clicks.
 */
public class SettingFragment extends BaseTabFragment {

    @BindView(R.id.profileLayout)
    public View profileView;

    @BindView(R.id.avatarImv)
    public ImageView avatarImv;

    @BindView(R.id.usernameTxt)
    public TextView usernameTxt;
    @BindView(R.id.profileTxt)
    public TextView profileTxt;
    @BindView(R.id.coinTxt)
    public TextView coinTxt;
    @BindView(R.id.rvSettingList)
    public RecyclerView rvSettingList;
    /**
     * Assigned in setupToolbar and null before that, so loadData, observeViewModel and onResume
     * depend on onViewCreated having run first.
     */
    public SettingsPresenter viewModel;
    public SettingAdapter adapter;
    /**
     * The same list instance is handed to the adapter in setupListeners. The categories observer
     * clears and refills it rather than replacing it, and the preferences observer reads its first
     * entry.
     */
    public ArrayList<SidebarItem> settingItems;
    /**
     * rootView is kept from onCreateView so dialogs can take a context from it. popupView is the
     * alarm popup most recently built by showAlarmDialog, and the time picker and day toggles
     * write into it.
     */
    public View rootView, popupView;
    /**
     * Working copy of the reminder switch, loaded from preferences each time the alarm popup opens
     * and written back only by saveAlarm.
     */
    public boolean alarmOn = true;
    /**
     * Selected reminder days, numbered 1 = Sunday through 7 = Saturday, the same numbering as
     * Calendar.SUNDAY to Calendar.SATURDAY.
     */
    public ArrayList<Integer> reminderDays;
    /**
     * alarmHour holds 0–11 and alarmAmPm is 0 for AM or 1 for PM, so the time is kept in 12-hour
     * form.
     */
    public int alarmHour, alarmMinute, alarmAmPm;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public int getTitleResId() {
        return R.drawable.ic_setting;
    }

    @Override
    public int getHintResId() {
        return R.drawable.ic_setting_active;
    }

    @Override
    public int getMenuResId() {
        return R.string.tab_setting;
    }

    @Override
    public void setupArguments() {

    }

    @Override
    public void setupToolbar() {
        // The ViewModel is keyed by the localized text of the tab's menu string within this
        // fragment's store, so later requests with the same key get the same instance.
        viewModel = ViewModelProviders.of(this, getBaseActivity().getViewModelFactory()).get(getBaseActivity().getResources().getString(getMenuResId()), SettingsPresenter.class);
    }

    @Override
    public void setupListeners() {
        settingItems = new ArrayList<>();
        adapter = new SettingAdapter(getBaseActivity(), settingItems);
        // Item clicks ignore the position and dispatch on the item's type in onSettingClicked.
        adapter.setListener((item, position) -> onSettingClicked(item));
        rvSettingList.setAdapter(adapter);
        rvSettingList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initViews(View view) {
        // Tapping the profile header opens the account profile screen with an empty bundle.
        profileView.setOnClickListener(view1 -> AccountProfileNavigator.open(getBaseActivity(), new Bundle(), false));
    }

    @Override
    public void observeViewModel() {
        // Asks the presenter to build the list entries and fetch the profile; results arrive
        // through the observers registered in loadData.
        viewModel.buildCategories();
        viewModel.loadProfile();
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied before inflation so strings in the inflated layout resolve in the user's stored
        // language.
        applyLocale();
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so points and the unread notification badge reflect changes
        // made in screens opened from here.
        viewModel.loadProfile();
        viewModel.loadPreferences();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initViews sets a listener on profileView. setupToolbar then
        // creates viewModel, and setupListeners attaches the adapter to the bound RecyclerView.
        ButterKnife.bind(this, view);
        initViews(view);
        setupToolbar();
        setupListeners();
        AppUtils.getDeviceId();
        AppUtils.getDeviceInfo();
    }

    @Override
    public void loadData() {
        // Observers use the view's lifecycle owner, so they stop delivering once the view is
        // destroyed.
        viewModel.categories.observe(getViewLifecycleOwner(), settingItems1 -> {
            if (settingItems1 == null) return;
            // The list is emptied and refilled in place, then the whole adapter is redrawn; a null
            // emission leaves the current entries untouched.
            SettingFragment.this.settingItems.clear();
            SettingFragment.this.settingItems.addAll(settingItems1);
            adapter.notifyDataSetChanged();
        });

        viewModel.profile.observe(getViewLifecycleOwner(), profileModel -> {
            if (profileModel == null) return;
            // The profile's name, id and avatar URL are cached in app preferences each time a
            // profile arrives, before the header is updated.
            getBaseActivity().getAppPreferences().putString("username", profileModel.user.getUsername());
            getBaseActivity().getAppPreferences().putInt("userid", profileModel.user.getUserId());
            getBaseActivity().getAppPreferences().putString("useravatar", profileModel.user.getAvatar());
            // Glide shows the no_avatar drawable while the image loads.
            Glide.with(getBaseActivity())
                    .load(profileModel.user.getAvatar())
                    .placeholder(R.drawable.no_avatar)
                    .into(avatarImv);

            usernameTxt.setText(profileModel.user.getDisplayName());
            coinTxt.setText(String.valueOf(profileModel.ggPoints));
        });

        // Loading and result states drive the progress dialog and error toasts; see handleState.
        viewModel.getStatus().observe(getViewLifecycleOwner(), this::handleState);

        viewModel.user.observe(getViewLifecycleOwner(), baseResult -> {
            // Only an errorCode of 0 counts as a successful logout. The stored token is blanked,
            // the login screen is started with index 0, and the host activity is finished so it
            // leaves the back stack. Any other code leaves the user on this screen.
            if (baseResult.errorCode == 0) {
                //clear token
                getBaseActivity().getAppPreferences().putString("token", "");
                //open login screen
                Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                getBaseActivity().finish();
            }
        });
        viewModel.arenaLearn.observe(getViewLifecycleOwner(), promotionBanner -> {
            if (promotionBanner == null) return;
            // The response's "err" field must be 0 before its "data" object is parsed into a
            // PromoBanner. A parse failure is caught and no dialog is shown.
            int err = promotionBanner.get("err").getAsInt();
            if (err == 0) {
                Gson gson = new Gson();
                try {
                    PromoBanner banner = gson.fromJson(promotionBanner.get("data"), PromoBanner.class);
                    showSuggestDialog(banner);
                } catch (Exception e) {

                }
            }
        });

        viewModel.preferences.observe(getViewLifecycleOwner(), promotionBanner -> {
            if (promotionBanner == null) return;
            int err = promotionBanner.get("err").getAsInt();
            if (err == 0) {
                // The unread count defaults to "0" when data lacks an "un_read" key, and is passed
                // on as a string.
                String unRead = "0";
                if (promotionBanner.get("data").getAsJsonObject() != null && promotionBanner.get("data").getAsJsonObject().has("un_read"))
                    unRead = promotionBanner.get("data").getAsJsonObject().get("un_read").getAsString();
                // Only the first list entry is checked, and the badge is set only when that entry
                // is the notification item; row 0 alone is redrawn.
                SidebarItem item = settingItems.get(0);
                if (item.getType() == SidebarItem.SidebarType.NOTIFICATION_TYPE) {
                    item.setBadgeCount(unRead);
                    adapter.notifyItemChanged(0);
                }
            }
        });

    }

    private void handleState(Resource resource) {
        // LOADING shows the activity's progress dialog. SUCCESS and ERROR dismiss it, and ERROR
        // also toasts the error's message.
        switch (resource.status) {
            case LOADING:
                getBaseActivity().getProgressDialog().show();
                break;
            case SUCCESS:
                getBaseActivity().dismissProgressDialog();
                break;
            case ERROR:
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(resource.error.getMessage());
                break;
        }
    }

    private void onSettingClicked(SidebarItem item) {
        // Each entry type maps to one action; a type not listed here does nothing when tapped.
        switch (item.getType()) {
            case NOTIFICATION_TYPE:
                openNotifications();
                break;
            case RECORD_TYPE:
                RecordNavigator.openRecordList(getBaseActivity(), new Bundle(), false);
                break;
            case RANKING_TYPE:
                getBaseActivity().startActivityWithBundle(RankingActivity.class, new Bundle(), false, true);
                break;
            case COMMENT_TYPE:
                showFeedbackDialog();
                break;
            case RATING_TYPE:
                showRatingDialog();
                break;
            case INVITATION_TYPE:
                inviteFriend();
                break;
            case LANGUAGE_TYPE:
                showShortLanguageDialog();
                break;
            case REMIND_TYPE:
                showAlarmDialog();
                break;
            case LOGOUT_TYPE:
                // Logout starts with loadUser; the actual sign-out happens in the user observer in
                // loadData once the result comes back.
                viewModel.loadUser();
                break;
        }
    }

    private void openNotifications() {
        // 7749 is the request code for the notification list result
        getBaseActivity().startActivityForResultWithCode(NotificationListActivity.class, new Bundle(), false, true, 7749);
    }

    /**
     * Used after a language change. It rebuilds the entries so their labels pick up the new locale
     * and reloads profile and badge data. It also re-sets profileTxt from its resource so that it
     * too appears in the new language.
     */
    private void refreshProfile() {
        viewModel.resetCategories();
        adapter.notifyDataSetChanged();
        viewModel.loadProfile();
        viewModel.loadPreferences();
        profileTxt.setText(R.string.profile_page);
    }

    private void inviteFriend() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        // The share text is the localized invite message followed by a link. createChooser with a
        // null title lets the user pick any app that accepts plain text.
        i.putExtra(Intent.EXTRA_TEXT, getActivity().getResources().getString(R.string.invite_friend_content) + "https://invite.example/");
        i.setType("text/plain");
        startActivity(Intent.createChooser(i, null));
    }

    private void showRatingDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rating, null, false);
        final MaterialRatingBar bar = view.findViewById(R.id.star_rate);
        // The bar starts at the last rating this user chose, as stored in preferences.
        float rate = getBaseActivity().getAppPreferences().getFloat("USER_RATING");
        bar.setRating(rate);
        getBaseActivity().showImageDialog(view, true, (dialog, clickView) -> {
            switch (clickView.getId()) {
                case R.id.activeBtt:
                    dialog.dismiss();
                    float userSelectRating = bar.getRating();
                    getBaseActivity().getAppPreferences().putFloat("USER_RATING", userSelectRating);
                    // The chosen value is saved first in either case. Example: 4 or 5 stars open
                    // the store listing, while 3.5 or any lower value opens the feedback dialog.
                    if (userSelectRating >= 4) {
                        requestStoreReview();
                    } else {
                        showRatingFeedbackDialog();
                    }
                    break;
            }
        });
    }

    private void showRatingFeedbackDialog() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity(), R.style.RoundConnerAlertDialog);
        View contentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.dialog_rating_fb, null, false);
        alertDialogBuilder.setView(contentView);
        final android.app.AlertDialog alertDialog = alertDialogBuilder.create();

        contentView.findViewById(R.id.dialog_rating_fb_btn_positive).setOnClickListener(view1 -> {
            alertDialog.dismiss();
            try {
                // The app-scheme link is tried first; if no activity handles it, the same page
                // opens through a web URL instead.
                Intent openFb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/000000000000000"));
                startActivity(openFb);
            } catch (ActivityNotFoundException e) {
                Intent openFb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/000000000000000"));
                startActivity(openFb);
            }
        });

        // Close only dismisses; the stored rating is kept.
        contentView.findViewById(R.id.dialog_rating_fb_btn_close).setOnClickListener(view12 -> alertDialog.dismiss());

        alertDialog.show();
    }

    private void requestStoreReview() {
        getBaseActivity().openPlayStore();
    }

    private void showLanguageDialog() {
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        FragmentManager fm = getChildFragmentManager();
        LanguageDialogFragment editNameDialog = LanguageDialogFragment.newInstance(1);
        // After a language is chosen the dialog closes, the new locale is applied to the
        // resources, and the visible texts are reloaded through refreshProfile.
        editNameDialog.setListener(item -> {
            editNameDialog.dismiss();
            applyLocale();
            refreshProfile();
        });
        editNameDialog.show(fm, "fragment_language_dialog");
    }

    private void showShortLanguageDialog() {
        FragmentManager fm = getChildFragmentManager();
        LocaleDialogFragment editNameDialog = LocaleDialogFragment.newInstance(1);
        // Same flow as showLanguageDialog, but with LocaleDialogFragment and its own tag.
        editNameDialog.setListener(item -> {
            editNameDialog.dismiss();
            applyLocale();
            refreshProfile();
        });
        editNameDialog.show(fm, "fragment_language_dialog_short");
    }

    private void showAlarmDialog() {
        // A new popup view is inflated on every open, and all alarm fields are reloaded from
        // preferences. Edits from an earlier popup that was closed without saving therefore do not
        // carry over.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_alarm, null, false);
        alarmOn = getBaseActivity().getAppPreferences().getBoolean("ALARM_ON");
        alarmHour = getBaseActivity().getAppPreferences().getInt("ALARM_HOUR");
        alarmMinute = getBaseActivity().getAppPreferences().getInt("ALARM_MINUTE");
        alarmAmPm = getBaseActivity().getAppPreferences().getInt("ALARM_AM");
        reminderDays = getBaseActivity().getAppPreferences().getIntList("ALARM_DAYS");

        // A negative stored hour or minute is replaced, giving a default of 9:30.
        if (alarmHour < 0) alarmHour = 9;
        if (alarmMinute < 0) alarmMinute = 30;

        ((TextView) popupView.findViewById(R.id.hourTxt)).setText(String.format("%02d", (alarmHour % 12)));
        ((TextView) popupView.findViewById(R.id.minuteTxt)).setText(String.format("%02d", alarmMinute));
        ((TextView) popupView.findViewById(R.id.amTxt)).setText((alarmAmPm == 0) ? "AM" : "PM");

        // Clears every day highlight, then marks the days in reminderDays.
        refreshDayHighlights();

        ((SwitchButton) popupView.findViewById(R.id.subBtt)).setCheckedImmediatelyNoEvent(alarmOn);
        ((SwitchButton) popupView.findViewById(R.id.subBtt)).setOnCheckedChangeListener((view, isChecked) -> alarmOn = isChecked);

        // Nothing is saved until the add-reminder text is pressed, so closing the popup leaves the
        // stored settings unchanged.
        showAlarmPopup();
    }

    private void showAlarmPopup() {
        // One click handler serves every clickable child of the popup. Any of the three time texts
        // opens the time picker, and each day text toggles its day number (Monday = 2, Sunday =
        // 1). Add-reminder saves before dismissing.
        getBaseActivity().showImageDialog(popupView, true, ((dialog, clickView) -> {
            switch (clickView.getId()) {
                case R.id.hourTxt:
                case R.id.minuteTxt:
                case R.id.amTxt:
                    showTimePicker();
                    break;
                case R.id.icClose:
                    dialog.dismiss();
                    break;
                case R.id.mondayTxt:
                    toggleReminderDay(2, R.id.mondayTxt);
                    break;
                case R.id.tuesdayTxt:
                    toggleReminderDay(3, R.id.tuesdayTxt);
                    break;
                case R.id.wednesdayTxt:
                    toggleReminderDay(4, R.id.wednesdayTxt);
                    break;
                case R.id.thurdayTxt:
                    toggleReminderDay(5, R.id.thurdayTxt);
                    break;
                case R.id.fridayTxt:
                    toggleReminderDay(6, R.id.fridayTxt);
                    break;
                case R.id.saturdayTxt:
                    toggleReminderDay(7, R.id.saturdayTxt);
                    break;
                case R.id.sundayTxt:
                    toggleReminderDay(1, R.id.sundayTxt);
                    break;
                case R.id.addReminderTxt:
                    saveAlarm();
                    dialog.dismiss();
                    break;
            }
        }));
    }

    /**
     * All five values are written to preferences. The alarm is then scheduled with the 12-hour
     * time and AM/PM flag when enabled, or cancelled otherwise.
     */
    private void saveAlarm() {
        getBaseActivity().getAppPreferences().putList("ALARM_DAYS", reminderDays);
        getBaseActivity().getAppPreferences().putInt("ALARM_HOUR", alarmHour);
        getBaseActivity().getAppPreferences().putInt("ALARM_MINUTE", alarmMinute);
        getBaseActivity().getAppPreferences().putInt("ALARM_AM", alarmAmPm);
        getBaseActivity().getAppPreferences().putBoolean("ALARM_ON", alarmOn);
        if (alarmOn) {
            getBaseActivity().getFirestoreRepository().scheduleAlarm(alarmHour, alarmMinute, alarmAmPm);
        } else {
            getBaseActivity().getFirestoreRepository().cancelAlarm();
        }
    }

    private void showTimePicker() {
        // The picker reports 24-hour values. Example: 15:05 is stored as hour 3, minute 5, PM (1),
        // and 09:30 as hour 9, minute 30, AM (0).
        TimePickerDialog mTimePicker = new TimePickerDialog(getBaseActivity(), (timePicker, selectedHour, selectedMinute) -> {
            alarmHour = timePicker.getCurrentHour() % 12;
            alarmMinute = timePicker.getCurrentMinute();
            alarmAmPm = (timePicker.getCurrentHour() < 12) ? 0 : 1;

            ((TextView) popupView.findViewById(R.id.hourTxt)).setText(String.format("%02d", (alarmHour % 12)));
            ((TextView) popupView.findViewById(R.id.minuteTxt)).setText(String.format("%02d", alarmMinute));
            ((TextView) popupView.findViewById(R.id.amTxt)).setText((alarmAmPm == 0) ? "AM" : "PM");
        }, alarmAmPm == 1 ? alarmHour + 12 : alarmHour, alarmMinute, false);
        // The picker starts at the stored time converted back to 24-hour form (hour 3 with PM
        // starts at 15) and uses 12-hour display mode.
        mTimePicker.show();
    }

    /**
     * Flips membership and highlight together, keeping the visible days matched to reminderDays.
     */
    private void toggleReminderDay(int day, int resId) {
        if (reminderDays.contains(day)) {
            // The Integer cast selects remove(Object), which removes the day value; without it,
            // remove(int) would treat 2 as a list index.
            reminderDays.remove((Integer) day);
            popupView.findViewById(resId).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
        } else {
            reminderDays.add(day);
            popupView.findViewById(resId).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.reminder_day_bg_select));
        }
    }

    private void refreshDayHighlights() {
        // Every day is reset first so a day no longer in the list does not keep its highlight.
        popupView.findViewById(R.id.mondayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
        popupView.findViewById(R.id.tuesdayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
        popupView.findViewById(R.id.wednesdayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
        popupView.findViewById(R.id.thurdayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
        popupView.findViewById(R.id.fridayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
        popupView.findViewById(R.id.saturdayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));
        popupView.findViewById(R.id.sundayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent));

        // day numbers: 1 = Sunday ... 7 = Saturday
        for (int day : reminderDays) {
            // Values outside 1–7 match no case and highlight nothing.
            switch (day) {
                case 2:
                    popupView.findViewById(R.id.mondayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.reminder_day_bg_select));
                    break;
                case 3:
                    popupView.findViewById(R.id.tuesdayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.reminder_day_bg_select));
                    break;
                case 4:
                    popupView.findViewById(R.id.wednesdayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.reminder_day_bg_select));
                    break;
                case 5:
                    popupView.findViewById(R.id.thurdayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.reminder_day_bg_select));
                    break;
                case 6:
                    popupView.findViewById(R.id.fridayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.reminder_day_bg_select));
                    break;
                case 7:
                    popupView.findViewById(R.id.saturdayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.reminder_day_bg_select));
                    break;
                case 1:
                    popupView.findViewById(R.id.sundayTxt).setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.reminder_day_bg_select));
                    break;
            }
        }
    }

    private void openFeedbackForm() {
        // Opens the feedback form screen with no extras.
        final Intent intent = new Intent(getActivity(), FeedbackFormActivity.class);
        startActivity(intent);
    }

    private void showFeedbackDialog() {
        FragmentManager fm = getChildFragmentManager();
        // The feedback dialog is created with argument 2 and shown under this fragment's child
        // manager.
        FeedbackFragmentDialog editNameDialog = FeedbackFragmentDialog.newInstance(2);
        editNameDialog.show(fm, "fragment_feedback_dialog");
    }

    @Override
    public void applyLocale() {
        // The stored language code builds the Locale. Updating the activity's Resources makes
        // later string lookups, including layouts inflated afterwards, use it.
        Locale locale = new Locale(AppPreferences.getInstance().getUserLanguage());
        Resources resources = getActivity().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
