/*
 * Shows a non-cancelable confirmation dialog that logs the user out when the positive button is
 * pressed. newInstance stores the popup type in the arguments. onCreateView inflates the layout
 * and reads that type, and onViewCreated binds the views and then calls initDialog. Only type 1
 * sets the texts and click handlers. The positive path obtains a SettingsPresenter from the host
 * BaseActivity's factory, calls ping, empties the stored token, starts LoginActivity and finishes
 * the host.
 */
package com.lorvario.gogamobile.modules.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.login.view.LoginActivity;

import app.feature.settings.SettingsPresenter;

public class LogoutFragmentDialog extends DialogFragment {
  public View rootView;
  /**
   * Read from the arguments in onCreateView; 0 when absent, which leaves initViews uncalled.
   */
  public int popupType;
  @BindView(R.id.dialog_common_message)
  public TextView txtMessage;
  @BindView(R.id.dialog_common_positive_title)
  public TextView txtPositive;
  @BindView(R.id.dialog_common_negative_title)
  public TextView txtNegative;
  @BindView(R.id.dialog_common_title)
  public TextView txtTitle;
  @BindView(R.id.dialog_common_positive)
  public RelativeLayout btnPositive;
  @BindView(R.id.dialog_common_negative)
  public RelativeLayout btnNegative;
  /**
   * Stays null until logout runs.
   */
  public SettingsPresenter viewModel;

  private void initViews() {
    txtMessage.setText(R.string.dialog_common_content);
    txtPositive.setText(R.string.dialog_common_positive);
    txtNegative.setText(R.string.dialog_common_negative);

    btnPositive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logout();
      }
    });

    btnNegative.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    // Lives inside initViews, so only a type 1 dialog is made non-cancelable.
    setCancelable(false);
  }

  private void initDialog() {
    // Any other type keeps the layout's own texts and attaches no click handlers.
    if (popupType == 1) {
      initViews();
    }
  }

  private void logout() {
    // The host must be a BaseActivity, or this cast throws ClassCastException.
    BaseActivity activity = (BaseActivity)getActivity();
    // Passing this fragment scopes the provider, and so the presenter, to the dialog rather than
    // to the activity.
    ViewModelProvider viewModelProvider = ViewModelProviders.of(this,
        activity.getViewModelFactory());
    // The key is the text of the tab_setting string resource, so every lookup with that key in
    // this scope returns the same instance.
    this.viewModel = viewModelProvider.get(activity.getResources().getString(R.string.tab_setting),
        SettingsPresenter.class);
    viewModel.ping();
    ((BaseActivity)getActivity()).getAppPreferences().putString("token", "");
    Intent intent = new Intent(getActivity(), LoginActivity.class);
    intent.putExtra("index", 0);
    startActivity(intent);
    // Finishing the host keeps Back from returning to the logged-in screen.
    getActivity().finish();
  }

  /**
   * Passing the type through arguments lets it survive fragment recreation, unlike a constructor
   * parameter.
   */
  public static LogoutFragmentDialog newInstance(int type) {
    LogoutFragmentDialog logoutFragmentDialog = new LogoutFragmentDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("popup_type", type);
    logoutFragmentDialog.setArguments(bundle);
    return logoutFragmentDialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.popup_logout, container, false);
    getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_white_round_all);
    popupType = getArguments().getInt("popup_type", 0);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before initDialog, because initViews dereferences the bound fields.
    ButterKnife.bind(this, view);
    initDialog();
  }
}
