/*
 * Adapts a list of weekly ranking entries to a RecyclerView with two row kinds: index 0 is a
 * pinned row for the current user and every later index is an ordinary ranked player.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder routes each entry to bindUser or bindRank. Both bind paths load the avatar with
 * Glide and set the flag through setFlag. The adapter keeps the caller's list object, so the owner
 * must change that list in place and then notify the adapter.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.GogaApplication;
import com.lorvario.gogamobile.R;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import app.dialog.AppPreferences;
import app.feature.ranking.WeeklyRanking;

import java.util.ArrayList;

public class WeekRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list instance the owner passes in; the adapter does not copy it, so the
     * owner's edits appear after a notify call.
     */
    public ArrayList<WeeklyRanking.RankEntry> rankEntries;

    public WeekRankAdapter(ArrayList<WeeklyRanking.RankEntry> rankEntries) {
        this.rankEntries = rankEntries;
    }

    /**
     * Maps the entry's language code, case-insensitively, to a flag drawable; for example "TH"
     * becomes "th" and picks flag_th. A null entry, a null language or any other code sets
     * resource 0, which clears an image left over from a recycled row.
     */
    private void setFlag(WeeklyRanking.RankEntry entry, ImageView imvFlag) {
        if (entry == null || entry.getLanguage() == null) {
            imvFlag.setImageResource(0);
        } else {
            switch (entry.getLanguage().toLowerCase()) {
                case "vi":
                    imvFlag.setImageResource(R.drawable.flag_vi);
                    break;
                case "th":
                    imvFlag.setImageResource(R.drawable.flag_th);
                    break;
                case "br":
                    imvFlag.setImageResource(R.drawable.flag_br);
                    break;
                case "id":
                    imvFlag.setImageResource(R.drawable.flag_id);
                    break;
                default:
                    imvFlag.setImageResource(0);
            }
        }
    }

    /**
     * The list position doubles as the displayed rank, since position 0 is the user row: the entry
     * at position 1 shows rank 1. Positions 1 to 3 get the green highlight, then a row whose
     * userId equals the stored userid preference gets the same look, and every other row gets the
     * gray background. Each branch sets both backgrounds, so a recycled row never keeps an earlier
     * row's style.
     */
    private void bindRank(@NonNull ViewHolder holder, int position, WeeklyRanking.RankEntry entry) {

        holder.txtName.setText(entry.getFullName());
        Glide.with(GogaApplication.getAppContext()).load(entry.getAvatar())
                .placeholder(R.drawable.no_avatar).into(holder.imvAvatar);
        holder.txtGG.setText(entry.getPoints() + "");
        holder.txtRank.setText(position + "");
        // Falls back to -1 when no userid is stored.
        int userId = AppPreferences.getInstance().getPreferences().getInt("userid", -1);

        if (position > 0 && position <= 3) {
            holder.viewBg.setBackground(GogaApplication.getAppContext().getDrawable(R.drawable.bg_cell_ranking_player));
            holder.txtRank.setBackgroundColor(ContextCompat.getColor(GogaApplication.getAppContext(), R.color.main_color_green));
        } else if (entry.getUserId().intValue() == userId){
            holder.viewBg.setBackground(GogaApplication.getAppContext().getDrawable(R.drawable.bg_cell_ranking_player));
            holder.txtRank.setBackgroundColor(ContextCompat.getColor(GogaApplication.getAppContext(), R.color.main_color_green));
        }else {
            holder.viewBg.setBackground(GogaApplication.getAppContext().getDrawable(R.drawable.button_bg_gray_border_press));
            holder.txtRank.setBackgroundColor(ContextCompat.getColor(GogaApplication.getAppContext(), R.color.text_bg_color_1));
        }
        setFlag(entry, holder.imvFlag);
    }

    private void bindUser(@NonNull ViewHolderUser user, int position, WeeklyRanking.RankEntry entry) {
        user.txtName.setText(entry.getFullName());
        Glide.with(GogaApplication.getAppContext()).load(entry.getAvatar())
                .placeholder(R.drawable.no_avatar).into(user.imvAvatar);
        user.txtGG.setText(entry.getPoints() + "");
        if (entry.getExtra() == null)
            user.txtRank.setText("--");
        else {
            // extra holds the user's rank and is read through its text: a value printing as "12.0"
            // rounds to 12, while 73 shows as "50+" and exactly 50 still shows "50". A null extra
            // shows "--" instead.
            int rank = (int)Math.round(Double.parseDouble(entry.getExtra().toString()));
            if (rank > 50)
                user.txtRank.setText("50+");
            else
                user.txtRank.setText(rank + "");
        }
        setFlag(entry, user.imvFlag);
    }

    @Override
    public int getItemCount() {
        return rankEntries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeeklyRanking.RankEntry entry = rankEntries.get(position);
        // Dispatching on the holder's view type keeps each cast matched to the class that
        // onCreateViewHolder built for that type.
        if (holder.getItemViewType() == 1)
            bindUser((ViewHolderUser) holder, position, entry);
        else {
            bindRank((ViewHolder)holder, position, entry);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        // Type 1 gets the user-row layout; any other value, in practice 2, gets the ranking-row
        // layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.z_cell_rank_user_core_item, parent, false);
            holder = new ViewHolderUser(view);
        }else {
            View view = inflater.inflate(R.layout.z_item_rank_week, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // The first row shows the current user's own entry
        if (position == 0)
            return 1;
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rankingTxt)
        public TextView txtRank;

        @BindView(R.id.usernameTxt)
        public TextView txtName;

        @BindView(R.id.rankTxt)
        public TextView txtGG;

        @BindView(R.id.notiImv)
        public ImageView imvAvatar;

        @BindView(R.id.bgView)
        public View viewBg;

        @BindView(R.id.user_rank_flag)
        public ImageView imvFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class for this holder and fills the
            // annotated fields, which stay null until this call.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds the pinned user row; it has no viewBg, so bindUser leaves the backgrounds as the
     * layout defines them.
     */
    public class ViewHolderUser extends RecyclerView.ViewHolder {

        @BindView(R.id.rankingTxt)
        public TextView txtRank;

        @BindView(R.id.usernameTxt)
        public TextView txtName;

        @BindView(R.id.rankTxt)
        public TextView txtGG;

        @BindView(R.id.notiImv)
        public ImageView imvAvatar;

        @BindView(R.id.user_rank_flag)
        public ImageView imvFlag;

        public ViewHolderUser(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
