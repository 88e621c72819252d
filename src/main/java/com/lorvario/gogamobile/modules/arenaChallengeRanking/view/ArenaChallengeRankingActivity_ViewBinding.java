/*
 * Connects ArenaChallengeRankingActivity to its layout. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one looks up thirteen views by id and stores
 * them in the activity's public fields. Every lookup is required and checked against the expected
 * widget class, so a missing id or a wrong view type fails at bind time with the field named.
 * unbind reverses this by setting the same fields back to null.
 */
package com.lorvario.gogamobile.modules.arenaChallengeRanking.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvario.gogamobile.R;

public class ArenaChallengeRankingActivity_ViewBinding implements Unbinder {
  public ArenaChallengeRankingActivity target;

  @UiThread
  public ArenaChallengeRankingActivity_ViewBinding(ArenaChallengeRankingActivity target) {
    // The decor view covers the whole window content, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArenaChallengeRankingActivity_ViewBinding(ArenaChallengeRankingActivity target,
      View source) {
    this.target = target;

    // The quoted text only feeds the error message when a view is missing.
    target.rvChallengeRank = Utils.findRequiredViewAsType(source, R.id.rvChallengeRank, "field 'rvChallengeRank'", RecyclerView.class);
    target.screenTxt = Utils.findRequiredViewAsType(source, R.id.screenTxt, "field 'screenTxt'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.randomUserBtt = Utils.findRequiredViewAsType(source, R.id.randomUserBtt, "field 'randomUserBtt'", Button.class);
    target.viewNoResult = Utils.findRequiredViewAsType(source, R.id.arena_search_no_result, "field 'viewNoResult'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'txtTitle'", TextView.class);
    target.usernameTxt = Utils.findRequiredViewAsType(source, R.id.usernameTxt, "field 'usernameTxt'", TextView.class);
    target.rankingTxt = Utils.findRequiredViewAsType(source, R.id.rankingTxt, "field 'rankingTxt'", TextView.class);
    target.rankTxt = Utils.findRequiredViewAsType(source, R.id.rankTxt, "field 'rankTxt'", TextView.class);
    target.notiImv = Utils.findRequiredViewAsType(source, R.id.notiImv, "field 'notiImv'", ImageView.class);
    target.imvFlag = Utils.findRequiredViewAsType(source, R.id.user_rank_flag, "field 'imvFlag'", ImageView.class);
    target.playerSearch = Utils.findRequiredViewAsType(source, R.id.player_search, "field 'playerSearch'", EditText.class);
    target.imvSearchClose = Utils.findRequiredViewAsType(source, R.id.search_close, "field 'imvSearchClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArenaChallengeRankingActivity target = this.target;
    // Only the first unbind succeeds; a repeat throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChallengeRank = null;
    target.screenTxt = null;
    target.backButton = null;
    target.randomUserBtt = null;
    target.viewNoResult = null;
    target.txtTitle = null;
    target.usernameTxt = null;
    target.rankingTxt = null;
    target.rankTxt = null;
    target.notiImv = null;
    target.imvFlag = null;
    target.playerSearch = null;
    target.imvSearchClose = null;
  }
}
