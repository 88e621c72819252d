/*
 * Collects an email address, checks it, and passes it to LoginViewModel.loginWithEmail, then shows
 * the outcome in a popup. A click on doneBtt runs validateInput, then a network check, then the
 * view-model call. The view model's result LiveData feeds handleAuthState, which drives the host's
 * loading dialog and hands a successful payload to handleForgotResult. injectDependencies must
 * create the view model before initListeners subscribes to it.
 */
package com.lorvario.gogamobile.modules.login.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import androidx.lifecycle.ViewModelProviders;

import app.api.response.ApiResponse;
import app.api.response.lesson.LessonResponse;
import app.di.providers.NetworkUtils;
import app.di.providers.Resource;
import app.login.viewmodel.LoginViewModel;

import es.dmoral.toasty.Toasty;

public class ForgotPwdActivity extends BaseActivity {

    @BindView(R.id.emailEdt)
    public TextInputLayout userEdt;

    @BindView(R.id.backImv)
    public ImageView backImv;

    @BindView(R.id.doneBtt)
    public Button doneBtt;

    public LoginViewModel viewModel;

    @Override
    public void initPresenter() {

    }

    @Override
    public void injectDependencies() {
        // Scoped to the host activity under the key "FORGOTPASS", so repeated lookups from this
        // activity return the same LoginViewModel instance.
        viewModel = ViewModelProviders.of(getHostActivity(), getViewModelFactory()).get("FORGOTPASS", LoginViewModel.class);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_forgotpass;
    }

    @Override
    public void initViews() {
        backImv.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initListeners() {
        ForgotPwdActivity activity = this;
        // Throws NullPointerException if injectDependencies has not yet set viewModel. Because
        // this activity is the owner, delivery stops once the activity is destroyed.
        viewModel.getResult().observe(this, resource -> activity.handleAuthState(resource));
    }

    private void handleAuthState(Resource resource) {
        // LOADING shows the loading dialog and both SUCCESS and ERROR dismiss it, so every request
        // must end in one of those two to close the dialog. Any other status is ignored.
        switch (resource.status) {
            case SUCCESS:
                getHostActivity().getLoadingDialog().dismiss();
                handleForgotResult(resource.data);
                break;
            case ERROR:
                getHostActivity().getLoadingDialog().dismiss();
                Toasty.error(getHostActivity(),resource.error.getMessage()).show();
                break;
            case LOADING:
                getHostActivity().getLoadingDialog().show();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.doneBtt)
    public void onLoginClicked(){
        // Nothing is sent when validation fails, because the field already shows the reason.
        if (validateInput()){
            if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
                getHostActivity().showToast(getString(R.string.no_network));
            } else {
                viewModel.loginWithEmail(userEdt.getEditText().getText().toString().trim());
            }
        }
    }

    private boolean validateInput() {
        // Checks run in order and stop at the first failure: empty input first, then email format.
        // The error is cleared only when both pass.
        if (userEdt.getEditText().getText().toString().trim().isEmpty()) {
            userEdt.setError(getHostActivity().getResources().getText(R.string.empty_username));
            return false;
        } else if (!NetworkUtils.isValidEmail(userEdt.getEditText().getText().toString().trim())) {
            userEdt.setError(getHostActivity().getResources().getText(R.string.invalid_username));
            return false;
        } else {
            userEdt.setError(null);
        }
        return true;
    }

    private void handleForgotResult(ApiResponse response) {
        // Success needs errorCode 0 and a runtime class of exactly LessonResponse. A subclass, or
        // another ApiResponse type with errorCode 0, falls to the next branch and shows its
        // message as a failure.
        if (response != null && response.errorCode == 0 && response.getClass().equals(LessonResponse.class)) {
            showResultPopup(true,getResources().getString(R.string.forgotpass_message));

        } else if(response != null) {
            showResultPopup(false,response.message);
        }else{
            // A null payload gets the generic sign-in error string.
            showResultPopup(false,getHostActivity().getResources().getString(R.string.message_signin_error));
        }
    }

    private void showResultPopup(boolean isSusscess, String message){
        View contentView = LayoutInflater.from(getHostActivity()).inflate(R.layout.popup_register, null, false);
        ImageView symbolImv = contentView.findViewById(R.id.symbolImv);
        if(isSusscess){
            symbolImv.setImageDrawable(getHostActivity().getDrawable(R.drawable.ic_kv_90_1));
        }else{
            symbolImv.setImageDrawable(getHostActivity().getDrawable(R.drawable.ic_kv_90_2));
        }
        TextView errorTxt = contentView.findViewById(R.id.errorTxt);
        errorTxt.setText(message);

        // Only clicks on the popup's doneBtt are handled. On success the popup and this activity
        // both close; on failure only the popup closes, so the user can try again.
        showImageDialog(contentView, true, (dialog, view) -> {
            switch (view.getId()){
                case R.id.doneBtt:
                    if(isSusscess){
                        dialog.dismiss();
                        finishWithTransition(true);
                    } else {
                        dialog.dismiss();
                    }
                    break;
            }
        });
    }
}
