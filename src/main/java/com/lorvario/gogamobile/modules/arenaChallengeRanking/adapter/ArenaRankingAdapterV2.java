/*
 * Feeds a ranking list of UserProfile items to a RecyclerView and picks each row's layout from the
 * item's level: 0 gives the current-user row, 1 a title row, and any other value an other-player
 * row. The adapter keeps the caller's list itself, not a copy, so the owner fills that list and
 * calls notifyDataSetChanged to refresh. Binding fills the rank badge, name, score text, avatar
 * through Glide and a flag chosen from the language code. Row clicks then go to the registered
 * OnItemClickListener with the item and its position.
 */
package com.lorvario.gogamobile.modules.arenaChallengeRanking.adapter;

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

import app.model.lesson.UserProfile;

import java.util.ArrayList;

public class ArenaRankingAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only 1 changes behaviour: when an item has no rank, 1 numbers rows from position+1 and any
     * other value numbers them from position-1.
     */
    public int rankOrder;
    public ArrayList<UserProfile> items;
    public Context context;
    /**
     * May stay null; clicks are then ignored.
     */
    public OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArenaRankingAdapterV2(Context context, ArrayList<UserProfile> items, int rankOrder) {
        this.context = context;
        this.items = items;
        this.rankOrder = rankOrder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The level value doubles as the view type, so it must match the cases in
        // onCreateViewHolder and onBindViewHolder.
        return items.get(position).getLevel();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserProfile item = items.get(position);

        // Only types 2 and 0 are filled here; a title row or any other level gets just the click
        // listener below.
        switch (holder.getItemViewType()) {
            case 2:
                final ViewHolderOther viewHolder = (ViewHolderOther) holder;

                // Without a rank from the item, derive one from the list position
                int rank = item.getRank();
                // Worked example: with rankOrder 1, an unranked item at position 0 becomes rank 1
                // and gets the gold badge; with any other rankOrder the same rank 1 needs position
                // 2.
                if (rank == 0) {
                    if (this.rankOrder == 1) {
                        rank = position + 1;
                    } else {
                        rank = position - 1;
                    }
                }

                viewHolder.rankingTxt.setText(String.valueOf(rank));
                if (rank > 50) {
                    viewHolder.rankingTxt.setText("50+");
                } else {
                    viewHolder.rankingTxt.setText(String.valueOf(rank));
                }

                if (rank > 3) {
                    viewHolder.rankingTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.text_bg_color_1));
                } else {
                    viewHolder.rankingTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_green));
                }

                viewHolder.usernameTxt.setText(item.getFullName());

                viewHolder.rankTxt.setText(String.valueOf(item.getRoundedAccuracy()));
                viewHolder.rankTxt.setText(item.getScoreText());

                // This branch settles what rankingTxt finally shows: ranks 1 to 3 replace the
                // number with a gold, silver or bronze image, while other ranks get the normal
                // background, their number (or 50+ above 50) and the text colour. Example: rank 4
                // shows 4, rank 51 shows 50+.
                if (rank == 1) {
                    viewHolder.rankingTxt
                            .setBackground(context.getResources().getDrawable(R.drawable.imv_rank_gold));
                    viewHolder.rankingTxt.setText("");
                } else if (rank == 2) {
                    viewHolder.rankingTxt
                            .setBackground(context.getResources().getDrawable(R.drawable.imv_rank_silver));
                    viewHolder.rankingTxt.setText("");
                } else if (rank == 3) {
                    viewHolder.rankingTxt
                            .setBackground(context.getResources().getDrawable(R.drawable.imv_rank_bronze));
                    viewHolder.rankingTxt.setText("");
                } else {
                    viewHolder.rankingTxt
                            .setBackground(context.getResources().getDrawable(R.color.color_ranking_normal));
                    if (rank > 50) {
                        viewHolder.rankingTxt.setText("50+");
                    } else {
                        viewHolder.rankingTxt.setText(String.valueOf(rank));
                    }
                    viewHolder.rankingTxt.setTextColor(context.getResources().getColor(R.color.text_bg_color_1));
                }


                // The placeholder shows while the avatar loads.
                Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.imv_no_avatar)
                        .into(viewHolder.notiImv);

                setFlagImage(item, viewHolder.imvFlag);

                break;
            case 0:
                final ViewHolderUser holderUser = (ViewHolderUser) holder;

                holderUser.rankingTxt.setText(item.getRank() > 0 ? String.valueOf(item.getRank()) : "--");

                // Rank 0 or below means no rank and shows --; above 50 shows 50+, so rank 72 reads
                // 50+ and rank 5 reads 5.
                if (item.getRank() > 50) {
                    holderUser.rankingTxt.setText("50+");
                } else {
                    holderUser.rankingTxt.setText(item.getRank() > 0 ? String.valueOf(item.getRank()) : "--");
                }

                holderUser.usernameTxt.setText(item.getFullName());
                // The current-user row gets the semibold font asset and its own row and badge
                // colours.
                holderUser.usernameTxt.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Text-Semibold.ttf"));
                holderUser.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.main_bg_color_2));
                holderUser.rankingTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.black));

                holderUser.rankTxt.setText(String.valueOf(item.getRoundedAccuracy()));
                holderUser.rankTxt.setText(item.getScoreText());

                Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.no_avatar)
                        .into(holderUser.notiImv);
                setFlagImage(item, holderUser.imvFlag);
        }

        // Set on every bind so a recycled row reports its new item; position is the value at bind
        // time and is not refreshed if rows move without a rebind.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, position);
            }
        });
    }

    private void setFlagImage(UserProfile item, ImageView imv_flag) {
        if (item != null && item.getLanguage() != null) {
            // Codes match regardless of case, so VI and vi both give flag_vi; unknown codes and a
            // null language clear the image, so a recycled row does not keep the previous player's
            // flag.
            switch (item.getLanguage().toLowerCase()) {
                case "vi":
                    imv_flag.setImageResource(R.drawable.flag_vi);
                    break;
                case "id":
                    imv_flag.setImageResource(R.drawable.flag_id);
                    break;
                case "th":
                    imv_flag.setImageResource(R.drawable.flag_th);
                    break;
                case "br":
                    imv_flag.setImageResource(R.drawable.flag_br);
                    break;
                default:
                    imv_flag.setImageResource(0);
                    break;
            }
        } else {
            imv_flag.setImageResource(0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater ll = LayoutInflater.from(context);

        // 0: current user, 1: title, anything else: other players
        switch (viewType) {
            case 0:
                // Inflated without attaching, since the RecyclerView adds the row to parent
                // itself.
                View mView = ll.inflate(R.layout.cell_ranking_user, parent, false);
                viewHolder = new ViewHolderUser(mView);
                break;
            case 1:
                View mViewTitle = ll.inflate(R.layout.cell_ranking_title, parent, false);
                viewHolder = new ViewHolderTitle(mViewTitle);
                break;
            default:
                View mViewOtherPlayer = ll.inflate(R.layout.cell_ranking_player_v2, parent, false);
                viewHolder = new ViewHolderOther(mViewOtherPlayer);
                break;
        }
        return viewHolder;
    }

    /**
     * Holder for other-player rows; ButterKnife.bind fills its fields through
     * ArenaRankingAdapterV2$ViewHolderOther_ViewBinding, which fails if the layout lacks any bound
     * id.
     */
    public class ViewHolderOther extends RecyclerView.ViewHolder {
        @BindView(R.id.rankingTxt)
        public TextView rankingTxt;
        @BindView(R.id.usernameTxt)
        public TextView usernameTxt;
        @BindView(R.id.rankTxt)
        public TextView rankTxt;
        @BindView(R.id.notiImv)
        public ImageView notiImv;
        @BindView(R.id.bgView)
        public View bgView;
        @BindView(R.id.user_rank_flag)
        public ImageView imvFlag;

        public ViewHolderOther(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the current-user row; it has the same views as ViewHolderOther except bgView.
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
        @BindView(R.id.user_rank_flag)
        public ImageView imvFlag;


        public ViewHolderUser(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Title row holder with no bound fields; onBindViewHolder writes nothing into it.
     */
    public class ViewHolderTitle extends RecyclerView.ViewHolder {
        public ViewHolderTitle(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked row's UserProfile and its bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(UserProfile userRank, int position);
    }
}
