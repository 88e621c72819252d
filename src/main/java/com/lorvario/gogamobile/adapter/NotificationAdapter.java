/*
 * Adapts a shared list of posts to notification rows in a RecyclerView. Each row shows a time-ago
 * stamp, an HTML title, a status-tinted background and an image. Posts whose redirect type is 11
 * count as challenges and get an extra expandable area and action button. A post's visible flag
 * holds its row's collapsed or expanded state. Taps flip that flag, and taps go to the listener
 * with the post and its bind-time position.
 */
package com.lorvario.gogamobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import app.di.providers.AppUtils;
import app.ranking.Post;

import java.util.ArrayList;
import java.util.TimeZone;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    public NotificationListener listener;
    public interface NotificationListener {
        void onItemClick(Post post, int index);
        void onChallengeClick(Post post, int index);
    }
    public ArrayList<Post> items;
    public Context context;

    public AppUtils dateFormatter;

    public NotificationAdapter(Context context, ArrayList<Post> items) {
        this.context = context;
        this.items = items;
        // The context must be a BaseActivity, or this cast throws. Its device utils parse and
        // format the timestamps.
        this.dateFormatter = ((BaseActivity) context).getDeviceUtils();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_notification_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int _position = position;
        final Post post = items.get(position);

        holder.titleTxt.setText(post.getTitle());
        // pushedAt must be an ISO-8601 string with milliseconds and a literal Z. It is parsed in
        // UTC and then turned into relative text.
        holder.timeTxt.setText(dateFormatter.getTimeAgo(dateFormatter.parseDate(post.getPushedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"))));


        // Only status 3 gets the grey background; 2 and every other value share the green tint.
        if (post.getStatus().equals(2)) {
            holder.itemView.setBackgroundColor(Color.parseColor("#EEFBF3"));
        } else if (post.getStatus().equals(3)) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#EEFBF3"));
        }

        // A tap on a challenge row forces the expanded state (visible false) and reports
        // onItemClick; a tap on any other row reports onChallengeClick. Nothing is rebound here,
        // so the new state appears at the next refresh. The listener must be set before taps
        // arrive, since it is called without a null check.
        holder.bgView.setOnClickListener((v) -> {
            if (this.isChallenge(post)) {
                items.get(_position).setVisible(false);
                listener.onItemClick(post, _position);
            } else {
                listener.onChallengeClick(post, _position);
            }
        });

        // Challenges always show the app's square icon; other posts load their thumbnail with an
        // avatar placeholder.
        if (this.isChallenge(post)) {
            holder.notiImv.setImageResource(R.drawable.z_ic_goga_square);
        } else {
            Glide.with(context)
                    .load(post.getThumbnail())
                    .placeholder(R.drawable.no_avatar)
                    .into(holder.notiImv);
        }

        Glide.with(context)
                .load(post.getThumbnail())
                .placeholder(R.drawable.imv_image_loading)
                .into(holder.imvChallengeResult);

        // Compact mode is used on API 24 and up; older devices use the single-argument overload.
        // This HTML text replaces the plain title set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.titleTxt.setText(Html.fromHtml(this.buildTitle(post),Html.FROM_HTML_MODE_COMPACT));
            holder.titleTxtFull.setText(Html.fromHtml(this.buildTitle(post),Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.titleTxt.setText(Html.fromHtml(this.buildTitle(post)));
            holder.titleTxtFull.setText(Html.fromHtml(this.buildTitle(post)));
        }

        // visible true is the collapsed state: short title, down arrow, and no challenge area or
        // button.
        if (items.get(position).isVisible()) {
            holder.btnExpand.setImageResource(R.drawable.ic_arrow_down);
            holder.titleTxt.setVisibility(View.VISIBLE);
            holder.titleTxtFull.setVisibility(View.GONE);
            holder.areaChallenge.setVisibility(View.GONE);
            holder.btnChallenge.setVisibility(View.GONE);
        } else {
            holder.btnExpand.setImageResource(R.drawable.ic_arrow_up);
            // INVISIBLE rather than GONE, so the short title keeps its space while the full title
            // shows.
            holder.titleTxt.setVisibility(View.INVISIBLE);
            holder.titleTxtFull.setVisibility(View.VISIBLE);

            if (this.isChallenge(post)) {
                holder.areaChallenge.setVisibility(View.VISIBLE);
                if (isChallengeSolved(post)) {
                    holder.btnChallenge.setVisibility(View.GONE);
                } else {
                    holder.btnChallenge.setVisibility(View.VISIBLE);
                }
            } else {
                holder.areaChallenge.setVisibility(View.GONE);
                holder.btnChallenge.setVisibility(View.GONE);
            }

        }

        holder.btnChallenge.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.onChallengeClick(post, _position);
            }

        });

        // Example: tapping a collapsed row (visible true) expands it, sets the flag to false and
        // reports onItemClick; tapping again only collapses it. notifyDataSetChanged then rebinds
        // every row, which also refreshes the captured positions.
        holder.btnExpand.setOnClickListener((v) -> {

            if (items.get(_position).isVisible()) {
                items.get(_position).setVisible(false);
                listener.onItemClick(post, _position);
            } else {
                items.get(_position).setVisible(true);
            }

            notifyDataSetChanged();

        });

    }

    /**
     * Builds the HTML title. Title "Hi" with body "Welcome" gives "<strong>[Hi]</strong> Welcome".
     * A null or empty title yields the body alone, and a null body drops the trailing text. With
     * both absent the result is the empty string.
     */
    private String buildTitle(Post post) {
        String title = "";

        if (post.getTitle() == null || post.getTitle().equals("")) {
            if (post.getBody() != null) {
                title = post.getBody();
            }
        } else {
            if (post.getBody() != null) {
                title = "<strong>["+ post.getTitle() + "]</strong> " + post.getBody();
            } else {
                title = "<strong>["+ post.getTitle() + "]</strong>";
            }
        }

        return title;
    }

    private boolean isChallenge(Post post) {
        if (post == null) {
            return false;
        }

        if (post.getRedirect() == null) {
            return false;
        }

        if (post.getRedirect().getType() == null) {
            return false;
        }

        // The type is read through its text and truncated, so 11, 11.0 and "11" all count. Text
        // that is not a number throws NumberFormatException.
        int type = (int)Double.parseDouble(post.getRedirect().getType().toString());

        return type == 11;
    }

    /**
     * Expects a non-null redirect, which holds because it is only called after isChallenge
     * returned true. The solved value counts as true only when its text is "true", ignoring case.
     */
    private boolean isChallengeSolved(Post post) {
        boolean isSolved;
        if (post.getRedirect().getSolved() != null) {
            isSolved = Boolean.parseBoolean(post.getRedirect().getSolved().toString());
        } else {
            isSolved = false;
        }

        return isSolved;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills these fields through the matching view-binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notiImv) public ImageView notiImv;
        @BindView(R.id.titleTxt) public TextView titleTxt;
        @BindView(R.id.timeTxt) public TextView timeTxt;
        @BindView(R.id.notification_expand_btn) public ImageView btnExpand;
        @BindView(R.id.titleTxtFull) public TextView titleTxtFull;
        @BindView(R.id.notification_bg) public View bgView;
        @BindView(R.id.challenge_imv) public ImageView imvChallengeResult;
        @BindView(R.id.challenge_expand_area) public View areaChallenge;
        @BindView(R.id.btnChallenge) public TextView btnChallenge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
