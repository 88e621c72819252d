/*
 * Shows a ranking list whose rows are chosen by each profile's level: 0 is the current user's row,
 * 1 is a title row, and any other value uses the row layout for other players. onCreateViewHolder
 * inflates the layout for the type, and onBindViewHolder fills user and level-2 rows with rank,
 * name, score, avatar and a flag for the language code. Ranks above 50 show as 50+. A zero rank in
 * a level-2 row is derived from the row position and rankDirection. Every row passes its profile
 * and position to the optional click listener.
 */
package com.lorvario.gogamobile.modules.arenaChallengeRanking.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;

import androidx.annotation.NonNull;

import app.model.lesson.UserProfile;

import java.util.ArrayList;

public class ArenaRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<UserProfile> items;
    public Context context;
    public OnItemClickListener clickListener;
    /**
     * Only the value 1 is checked. It makes derived ranks count up from the position, and any
     * other value makes them count down.
     */
    public int rankDirection;

    public ArenaRankingAdapter(Context context, ArrayList<UserProfile> items, int rankDirection) {
        this.context = context;
        this.items = items;
        this.rankDirection = rankDirection;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(UserProfile knowledge, int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the profile's level, so the level also decides which holder
        // onCreateViewHolder builds.
        return items.get(position).getLevel();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position ) {
        UserProfile item = items.get(position);

        switch (holder.getItemViewType()) {

            case 0: {
                ViewHolderUser viewHolder = (ViewHolderUser) holder;
                viewHolder.rankingTxt.setText(item.getRank() > 0 ? String.valueOf(item.getRank()) : "--");
                // Ranks above 50 show as 50+, ranks 1 to 50 as the number, and zero or negative
                // ranks as --.
                if (item.getRank() > 50)
                {
                    viewHolder.rankingTxt.setText("50+");
                }
                else {
                    viewHolder.rankingTxt.setText( item.getRank() > 0 ?  String.valueOf(item.getRank()) : "--");
                }

                viewHolder.usernameTxt.setText(item.getFullName());
                // The typeface is loaded from assets again on each bind of a user row.
                viewHolder.usernameTxt.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Text-Semibold.ttf"));
                viewHolder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.main_bg_color_2));
                viewHolder.rankingTxt.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
                viewHolder.rankTxt.setText(String.valueOf(item.getRoundedAccuracy()));
                viewHolder.rankTxt.setText(item.getScoreText());
                com.bumptech.glide.Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.no_avatar)
                        .into(viewHolder.notiImv);
                setFlagImage(item, ((ViewHolderUser) holder).imvFlag);
            }
            break;

            case 2:
            {
                int rank = item.getRank();
                if (rank == 0) {
                    // A zero rank is derived from the position. At position 4 it becomes 5 when
                    // rankDirection is 1, and 3 otherwise.
                    rank = (rankDirection == 1) ? (position + 1) : (position - 1);
                }
                ViewHolderOther viewHolder = (ViewHolderOther) holder;
                viewHolder.rankingTxt.setText(String.valueOf(rank));

                if (rank > 50)
                {
                    viewHolder.rankingTxt.setText("50+");
                }
                else {
                    viewHolder.rankingTxt.setText( String.valueOf(rank));
                }

                // Any rank of 3 or less, including a derived zero or negative value, gets the
                // green colour here and the green border below.
                viewHolder.rankingTxt.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, rank <= 3 ? R.color.main_color_green : R.color.text_bg_color_1));
                viewHolder.usernameTxt.setText(item.getFullName());
                viewHolder.rankTxt.setText(String.valueOf(item.getRoundedAccuracy()));
                viewHolder.rankTxt.setText(item.getScoreText());
                com.bumptech.glide.Glide.with(context).load(item.getAvatar()).placeholder(R.drawable.no_avatar)
                        .into(viewHolder.notiImv);
                viewHolder.bgView.setBackground(context.getDrawable(rank <= 3 ? R.drawable.button_bg_green_border_press : R.drawable.button_bg_gray_border_press));
                setFlagImage(item, ((ViewHolderOther) holder).imvFlag);
            }
        }
        // The listener captures the item and position as they were at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (this.clickListener != null) this.clickListener.onItemClick(item, position);
        });
    }

    private void setFlagImage(UserProfile item, ImageView imageView) {
        if (item != null && item.getLanguage() != null) {
            // Lowercasing lets codes in any case match the cases below.
            String language = item.getLanguage().toLowerCase();
            switch (language) {
                case "vi": // Vietnamese
                    imageView.setImageResource(R.drawable.flag_vi);
                    break;
                case "br": // Brazilian Portuguese
                    imageView.setImageResource(R.drawable.flag_br);
                    break;
                case "th": // Thai
                    imageView.setImageResource(R.drawable.flag_th);
                    break;
                case "id": // Indonesian
                    imageView.setImageResource(R.drawable.flag_id);
                    break;
                default:
                    imageView.setImageResource(0); // Do not show if the language code doesn't match
                    break;
            }
        } else {
            imageView.setImageResource(0); // Do not show if the language is null
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;

        // Level 2 and every value other than 0 and 1 fall to the default player row.
        switch (viewType) {

            case 1: {
                View view = inflater.inflate(R.layout.cell_ranking_title, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            }

            case 0: {
                View view = inflater.inflate(R.layout.cell_ranking_user, parent, false);
                viewHolder = new ViewHolderUser(view);
                break;
            }

            default: {
                View view = inflater.inflate(R.layout.cell_ranking_player, parent, false);
                viewHolder = new ViewHolderOther(view);
            }
        }

        return viewHolder;
    }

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
            // ButterKnife.bind fills the annotated fields from the row view.
            // ArenaRankingAdapter$ViewHolderUser_ViewBinding does this for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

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
            // Fields are filled from the row view. ArenaRankingAdapter$ViewHolderOther_ViewBinding
            // does this for this holder.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for the title row. It has no fields, and onBindViewHolder only attaches the click
     * listener to it.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
