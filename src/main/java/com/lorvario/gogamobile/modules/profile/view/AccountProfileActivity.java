/*
 * Lets the user change their display name and avatar. The name field is prefilled from the
 * "displayname" preference. Done sends the trimmed text through viewModel.uploadFromUrl, and a
 * picked photo is resolved to a File and sent with uploadAvatar. injectDependencies creates the
 * single AvatarViewModel, which initListeners and loadData both read. Its state drives the loading
 * dialog and the toasts, and its avatarUrl is drawn into avatarImv with Glide. loadData seeds
 * avatarUrl from the stored "useravatar" value.
 */
package com.lorvario.gogamobile.modules.profile.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;

import app.api.response.ApiResponse;
import app.di.providers.Resource;
import app.profile.avatar.AvatarViewModel;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Profile screen for changing the display name and the avatar. Picked photos arrive through onImagesPicked.
 */
public class AccountProfileActivity extends BaseActivity implements lv.chi.photopicker.PhotoPickerFragment.Callback {
    public AvatarViewModel viewModel;
    @BindView(R.id.backButton)
    public ImageView backButton;
    @BindView(R.id.avatarImv)
    public ImageView avatarImv;
    @BindView(R.id.editAvatarBtt)
    public ImageView editAvatarBtt;
    @BindView(R.id.editNameBtt)
    public ImageView editNameBtt;
    @BindView(R.id.usernameEdt)
    public EditText usernameEdt;
    @BindView(R.id.screenTxt)
    public TextView screenTxt;
    @BindView(R.id.doneBtt)
    public Button btnDone;


    /**
     * A SUCCESS with null data is treated as a finished avatar upload. Non-null data with
     * errorCode 0 is treated as a saved name: the name is stored and the screen closes. Any other
     * code shows the server's message.
     */
    private void handleProfileState(Resource resource) {
        switch (resource.status) {
            case LOADING: {
                loadingDialog.show();
                break;
            }
            case SUCCESS: {
                loadingDialog.dismiss();
                ApiResponse response = resource.data;
                if (response == null) {
                    showInfoToast(getResources().getString(R.string.inform_update_avatar_success));
                } else {
                    if (response.errorCode == 0) {
                        showInfoToast(getResources().getString(R.string.inform_update_display_name_success));
                        // The name is read from usernameEdt when the response arrives, not when it
                        // was sent. Text edited in between is the text that gets stored.
                        saveDisplayName();
                        finish();
                    } else {
                        showToast(response.message);
                    }
                }
                break;
            }
            case ERROR: {
                loadingDialog.dismiss();
                showToast(resource.error.getMessage());
                break;
            }
        }
    }

    /**
     * Tries the MediaStore DATA column of the content query. It falls back to the Uri's own path
     * when the query returns no cursor, the column is absent, or its value is null.
     */
    private String getPathFromUri(Uri srcUri) {
        Cursor cursor = getContentResolver().query(srcUri, null, null, null, null);
        if (cursor == null) {
            return srcUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (idx >= 0) {
                String path = cursor.getString(idx);
                if (path == null) {
                    path = srcUri.getPath();
                }
                // The cursor is closed on both branches before returning.
                cursor.close();
                return path;
            } else { // index = -1
                String path = srcUri.getPath();
                cursor.close();
                return path;
            }
        }
    }

    private void saveDisplayName() {
        // This uses the same key that initPresenter reads to prefill the field.
        getAppPreferences().putString("displayname", usernameEdt.getText().toString());
    }

    @Override
    public void initListeners() {
        viewModel.getState().observe(getHostActivity(), resource -> handleProfileState(resource));
        viewModel.avatarUrl.observe(getHostActivity(), url -> {
            // An empty URL leaves the current image in place. Otherwise no_avatar is shown while
            // Glide loads the URL.
            if (url.isEmpty()) {
                return;
            }
            Glide.with(getHostActivity())
                    .load(url)
                    .placeholder(R.drawable.no_avatar)
                    .into(avatarImv);
        });
    }

    @Override
    public void initViews() {
        backButton.setOnClickListener(view -> finish());
        editAvatarBtt.setOnClickListener(view -> {
            // The result comes back through onImagesPicked, because this activity implements the
            // picker's Callback. "GOGA" is the fragment tag.
            lv.chi.photopicker.PhotoPickerFragment.Companion.newInstance(false, true, 1, R.style.ChiliPhotoPicker_Light)
                    .show(getSupportFragmentManager(), "GOGA");
        });
        editNameBtt.setOnClickListener(view -> {
            usernameEdt.requestFocus();
            // Focus is requested first so that the keyboard opens for usernameEdt.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(usernameEdt, InputMethodManager.SHOW_IMPLICIT);
        });
        usernameEdt.setOnFocusChangeListener((view, hasFocus) -> {
            // The edit icon switches to its active drawable while the name field has focus.
            editNameBtt.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), hasFocus ? R.drawable.ic_edit_username_active : R.drawable.ic_edit_username));
        });
    }

    @Override
    public void initPresenter() {
        usernameEdt.setText(getAppPreferences().getString("displayname"));
        screenTxt.setText(getHostActivity().getResources().getString(R.string.profile_screen_title));
        btnDone.setText(getHostActivity().getResources().getString(R.string.update_button));
    }

    @Override
    public void injectDependencies() {
        viewModel = ViewModelProviders.of(this, getViewModelFactory())
                .get(AvatarViewModel.class);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onImagesPicked(@NotNull ArrayList<Uri> arrayList) {
        // An empty pick is ignored, and only the first Uri is uploaded.
        if (arrayList.isEmpty()) {
            return;
        }
        Uri photoUri = arrayList.get(0);
        File file = new File(getPathFromUri(photoUri));
        viewModel.uploadAvatar(file);
    }

    @Override
    public void loadData() {
        // postValue hands the value to avatarUrl asynchronously, and the observer set in
        // initListeners then loads it.
        viewModel.avatarUrl.postValue(getAppPreferences().getString("useravatar"));
    }

    @OnClick(R.id.doneBtt)
    public void onDoneClicked() {
        // The text is trimmed before sending. For example, "  abc " becomes "abc".
        viewModel.uploadFromUrl(usernameEdt.getText().toString().trim());
    }
}
