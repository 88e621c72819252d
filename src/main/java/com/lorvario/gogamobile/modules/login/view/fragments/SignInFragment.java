/*
 * Shows the sign-in page inside LoginActivity's pager. It checks the email and password and sends
 * them through LoginViewModel. On success it stores the returned session and user details in app
 * preferences, applies a language and opens MainActivity. setupToolbar fetches both view models;
 * loadData then subscribes to the login result and to the shared email and password LiveData,
 * which overwrite the input fields whenever they change. The host must be LoginActivity, and
 * setupToolbar must run before loadData.
 */
package com.lorvario.gogamobile.modules.login.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.login.view.ForgotPwdActivity;
import com.lorvario.gogamobile.modules.login.view.LoginActivity;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import androidx.lifecycle.ViewModelProviders;

import app.api.response.ApiResponse;
import app.api.response.lesson.LessonResponse;
import app.di.providers.NetworkUtils;
import app.di.providers.Resource;
import app.dialog.AppPreferences;
import app.dialog.ThemedScreen;
import app.dialog.LanguageManager;
import app.login.viewmodel.LoginFormViewModel;
import app.login.viewmodel.LoginViewModel;

import es.dmoral.toasty.Toasty;

public class SignInFragment extends ThemedScreen {

    @BindView(R.id.emailEdt)
    public TextInputLayout userEdt;

    @BindView(R.id.pwdEdt)
    public TextInputLayout pwdEdt;

    public LoginViewModel viewModel;
    public LoginFormViewModel sharedViewModel;

    @Override
    public int getMenuResId() {
        return R.string.sign_in;
    }

    @Override
    public void setupToolbar() {
        // Casts the host to LoginActivity, so any other host throws ClassCastException.
        sharedViewModel = ((LoginActivity)getBaseActivity()).getSharedViewModel();
        // The key is the resolved sign_in string, and the view model is scoped to the activity, so
        // it outlives this fragment's view.
        viewModel = ViewModelProviders.of(getBaseActivity(), getBaseActivity().getViewModelFactory()).get(getBaseActivity().getString(getMenuResId()), LoginViewModel.class);
    }

    @Override
    public void loadData() {
        // Tied to the view lifecycle, so updates stop when the fragment's view is destroyed.
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> SignInFragment.this.handleAuthState(resource));

        // Each new shared value replaces the field's text, including anything the user has typed.
        sharedViewModel.emailLive().observe(getViewLifecycleOwner(), newEmail -> userEdt.getEditText().setText(newEmail));

        sharedViewModel.passwordLive().observe(getViewLifecycleOwner(), newPwd -> pwdEdt.getEditText().setText(newPwd));

    }

    @Override
    public void releaseResources() {
        if(sharedViewModel!=null){
            if(sharedViewModel.emailLive()!=null){
                sharedViewModel.emailLive().removeObservers(this);
            }
            if(sharedViewModel.passwordLive()!=null){
                sharedViewModel.passwordLive().removeObservers(this);
            }
        }
    }

    private void handleAuthState(Resource resource) {
        // LOADING shows the loading dialog, and SUCCESS and ERROR both dismiss it; any other
        // status is ignored.
        switch (resource.status) {
            case SUCCESS:
                getBaseActivity().getLoadingDialog().dismiss();
                handleLoginResult(resource.data);
                break;
            case ERROR:
                getBaseActivity().getLoadingDialog().dismiss();
                Toasty.error(getBaseActivity(),resource.error.getMessage()).show();
                break;
            case LOADING:
                getBaseActivity().getLoadingDialog().show();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getHintResId() {
        return 0;
    }

    @OnClick(R.id.forgotPwdTxt)
    public void onForgotClicked(){
        Intent intent = new Intent(getActivity(), ForgotPwdActivity.class);
        getBaseActivity().startActivity(intent);
    }

    @OnClick(R.id.doneBtt)
    public void onLoginClicked(){
        if (validateInputs()){
            if (!NetworkUtils.isNetworkAvailable(getBaseActivity())) {
                getBaseActivity().showToast(getBaseActivity().getResources().getString(R.string.no_network));
            } else {
                // The email is trimmed but the password is sent as typed, so spaces around a
                // password are kept.
                viewModel.loginWithCredentials(userEdt.getEditText().getText().toString().trim(), pwdEdt.getEditText().getText().toString());
            }

        }

    }

    private boolean validateInputs() {
        // Checks stop at the first failure: empty email, then bad email format, then a password
        // that is empty once spaces are ignored. Errors are cleared only when all three pass.
        if (userEdt.getEditText().getText().toString().trim().isEmpty()) {
            userEdt.setError(getActivity().getResources().getText(R.string.empty_username));
            return false;
        } else if (!NetworkUtils.isValidEmail(userEdt.getEditText().getText().toString().trim())) {
            userEdt.setError(getActivity().getResources().getText(R.string.invalid_username));
            return false;
        } else if (pwdEdt.getEditText().getText().toString().trim().isEmpty()) {
            pwdEdt.setError(getActivity().getResources().getText(R.string.empty_password));
            return false;

        } else {
            userEdt.setError(null);
            pwdEdt.setError(null);
        }
        return true;
    }

    private void handleLoginResult(ApiResponse response) {
        // Only an errorCode of 0 with a runtime class of exactly LessonResponse counts as success.
        // getData() and getUser() must be non-null here, or this throws.
        if (response != null && response.errorCode == 0 && response.getClass().equals(LessonResponse.class)) {
            LessonResponse lessonResponse = (LessonResponse) response;

            String token     = lessonResponse.getData().getToken();
            String username  = lessonResponse.getData().getUser().getDisplayName();

            // The token is saved under both "token" and "token_alter". LoginActivity checks
            // "token" on start to skip this screen.
            getBaseActivity().getAppPreferences().putString("token", token);
            getBaseActivity().getAppPreferences().putString("token_alter", token);
            getBaseActivity().getAppPreferences().putInt("userid", lessonResponse.getData().getUser().getUserId());
            getBaseActivity().getAppPreferences().putString("useravatar", lessonResponse.getData().getUser().getAvatar());
            getBaseActivity().getAppPreferences().putString("username", lessonResponse.getData().getUser().getUsername());
            getBaseActivity().getAppPreferences().putString("displayname", lessonResponse.getData().getUser().getDisplayName());
            Log.i("response=", String.format("user : %s login", username));

            // Records the user's language before deciding whether to apply one.
            LanguageManager.getInstance().setLanguage(lessonResponse.getData().getUser().getLanguage());

            // Mode 0 applies the user's language outright. Mode 1 applies LanguageManager's stored
            // language only if it is not already the current one. Any other mode applies nothing.
            if (AppPreferences.getInstance().getLanguageEnabled() == 0) {
                LanguageManager.getInstance().applyLanguage(lessonResponse.getData().getUser().getLanguage());
            } else {
                if (AppPreferences.getInstance().getLanguageEnabled() == 1) {
                    if (!LanguageManager.getInstance().isCurrentLanguage(LanguageManager.getInstance().getLanguage())) {
                        LanguageManager.getInstance().applyLanguage(LanguageManager.getInstance().getLanguage());
                    }
                }
            }

            Bundle b = new Bundle();
            b.putInt("index", 0);
            // Opens MainActivity on its first tab, with "index" set to 0.
            getBaseActivity().startActivityWithBundle(MainActivity.class, b, true, true);

        } else {
            // A non-null response shows its own message, and a null one shows the generic sign-in
            // error.
            if(response != null) {
                getBaseActivity().showToast(response.message);
            }else{
                getBaseActivity().showToast(getActivity().getResources().getString(R.string.message_signin_error));
            }
        }
    }
}
