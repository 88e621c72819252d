/*
 * Renders one ranking list of UserProfile rows in three layouts, chosen by each profile's level: 0
 * for the current user, 1 for a title row, and any other value for a player row. getItemViewType
 * returns the level, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the holder to the class created for that type and fills it. The list is held by reference, so
 * the caller edits it and then notifies. Row taps go to the listener set through setListener, with
 * the profile and its bound position.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.gg.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.adapter.ArenaRankingAdapter;

import app.model.lesson.UserProfile;

import java.util.ArrayList;

public class RankingGGAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller. Each profile's level decides which holder class onBindViewHolder
     * casts to.
     */
    public ArrayList<UserProfile> items;
    public Context context;
    public ArenaRankingAdapter.OnItemClickListener listener;

    public void setListener(ArenaRankingAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRankItemClickListener {
        void onItemClick(UserProfile object, int pos);
    }

    public RankingGGAdapter(Context context, ArrayList<UserProfile> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // The level doubles as view type: 0 current user, 1 title row, 2 other player
    @Override
    public int getItemViewType(int position) {
        UserProfile profile = this.items.get(position);
        return profile.getLevel();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final UserProfile profile = this.items.get(position);

        // The switch uses the holder's view type, which onCreateViewHolder matched to a holder
        // class. A level outside 0 to 2 gets a player row from the default branch but has no case
        // here, so only the click listener is set on it.
        int type = holder.getItemViewType();
        switch (type) {
            case 0: {
                final ViewHolderUser viewHolder = (ViewHolderUser) holder;
                // The profile's own rank is capped for display: 73 shows "50+", 12 shows "12", and
                // 0 or a negative rank shows "--".
                if (profile.getRank() > 50) {
                    viewHolder.rankingTxt.setText("50+");

                } else {
                    viewHolder.rankingTxt.setText(profile.getRank() > 0 ? String.valueOf(profile.getRank()) : "--");
                }
                viewHolder.usernameTxt.setTextColor(ContextCompat.getColor(this.context, R.color.main_bg_color));
                // The displayed name comes from the app preferences, not from the profile. The
                // cast requires the adapter's context to be a BaseActivity; otherwise binding
                // throws ClassCastException.
                viewHolder.usernameTxt.setText(((BaseActivity)this.context).getAppPreferences().getString("displayname"));
                // The font is read from assets again every time this row is bound.
                viewHolder.usernameTxt.setTypeface(Typeface.createFromAsset(this.context.getAssets(),  "fonts/SF-Pro-Text-Semibold.ttf"));
                viewHolder.rankTxt.setTextColor(ContextCompat.getColor(this.context, R.color.main_bg_color));
                viewHolder.rankTxt.setText(String.valueOf(profile.getCode()));

                Glide.with(this.context).load(profile.getAvatar()).placeholder(R.drawable.no_avatar).into(viewHolder.notiImv);

                break;
            }
            case 1: {
                final ViewHolderTitle viewHolder = (ViewHolderTitle) holder;
                // The title row keeps its slot in the list, but its text is hidden.
                viewHolder.titleTxt.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // A player's displayed rank comes from the list position, not from profile data:
                // it is one less than the position. With the user at 0 and the title at 1, the
                // player at position 2 shows 1, position 4 shows 3, and position 52 shows "50+".
                final int rank = position -1;

                final ViewHolderOther viewHolder = (ViewHolderOther) holder;

                if (rank > 50) {
                    viewHolder.rankingTxt.setText("50+");
                } else {
                    viewHolder.rankingTxt.setText(String.valueOf(rank));
                }

                // Ranks of 3 or below get the green rank background and the green bordered row.
                // Higher ranks get gray.
                viewHolder.rankingTxt.setBackgroundColor(ContextCompat.getColor(context, rank <= 3 ? R.color.main_color_green : R.color.text_bg_color_1));

                viewHolder.usernameTxt.setText(profile.getFullName());
                viewHolder.rankTxt.setText(String.valueOf(profile.getCode()));
                Glide.with(this.context).load(profile.getAvatar()).placeholder(R.drawable.no_avatar).into(viewHolder.notiImv);

                viewHolder.bgView.setBackground(context.getDrawable(rank <= 3 ? R.drawable.button_bg_green_border_press : R.drawable.button_bg_gray_border_press));

                break;
            }
        }
        // position is captured at bind time, so it can be stale after inserts or removals that are
        // not followed by a rebind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(profile, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(this.context);

        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.cell_ranking_user, parent, false);
                viewHolder = new ViewHolderUser(view);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.cell_ranking_title, parent, false);
                viewHolder = new ViewHolderTitle(view);
                break;
            }
            // default catches level 2 and any other unlisted value, so no level leaves viewHolder
            // unassigned.
            default: {
                View view = inflater.inflate(R.layout.cell_ranking_player, parent, false);
                viewHolder = new ViewHolderOther(view);
                break;
            }
        }

        return viewHolder;
    }

    /**
     * Holder for level 0. Its binding class fills its four views.
     */
    public class ViewHolderUser extends RecyclerView.ViewHolder {
        @BindView(R.id.rankingTxt)
        public TextView rankingTxt;
        @BindView(R.id.usernameTxt)
        public TextView usernameTxt;
        @BindView(R.id.rankTxt)
        public TextView rankTxt;
        @BindView(R.id.notiImv)
        public ImageView notiImv;

        public ViewHolderUser(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for level 1. Its only view, titleTxt, is hidden at bind time.
     */
    public class ViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTxt)
        public TextView titleTxt;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for level 2 and any other unlisted level. bgView carries the green or gray border
     * chosen by rank.
     */
    public class ViewHolderOther extends RecyclerView.ViewHolder {
        @BindView(R.id.bgView)
        public View bgView;
        @BindView(R.id.rankingTxt)
        public TextView rankingTxt;
        @BindView(R.id.usernameTxt)
        public TextView usernameTxt;
        @BindView(R.id.rankTxt)
        public TextView rankTxt;
        @BindView(R.id.notiImv)
        public ImageView notiImv;

        public ViewHolderOther(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
