/*
 * Binds AccountProfileActivity's views by id, routes the done button to onDoneClicked, and undoes
 * both in unbind. The one-argument constructor searches from the window's decor view. A missing or
 * mistyped id throws from the Utils lookups.
 */
package com.lorvario.gogamobile.modules.profile.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorvario.gogamobile.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AccountProfileActivity_ViewBinding implements Unbinder {

  public AccountProfileActivity target;

  public View doneView;

  @UiThread
  public AccountProfileActivity_ViewBinding(AccountProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountProfileActivity_ViewBinding(final AccountProfileActivity target, View source) {
    this.target = target;
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.avatarImv = Utils.findRequiredViewAsType(source, R.id.avatarImv, "field 'avatarImv'", ImageView.class);
    target.editAvatarBtt = Utils.findRequiredViewAsType(source, R.id.editAvatarBtt, "field 'editAvatarBtt'", ImageView.class);
    target.editNameBtt = Utils.findRequiredViewAsType(source, R.id.editNameBtt, "field 'editNameBtt'", ImageView.class);
    target.usernameEdt = Utils.findRequiredViewAsType(source, R.id.usernameEdt, "field 'usernameEdt'", EditText.class);
    target.screenTxt = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'screenTxt'", TextView.class);
    // The done button is found once as a plain View. It is cast to Button for btnDone and also
    // kept in doneView, so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.doneBtt, "field 'btnDone' and method 'onDoneClicked'");
    target.btnDone = Utils.castView(view, R.id.doneBtt, "field 'btnDone'", Button.class);
    doneView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so a double tap is less likely
    // to start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountProfileActivity target = this.target;
    // Binding may be cleared only once. A repeated unbind fails here because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.backButton = null;
    target.avatarImv = null;
    target.editAvatarBtt = null;
    target.editNameBtt = null;
    target.usernameEdt = null;
    target.screenTxt = null;
    target.btnDone = null;
    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
