/*
 * Shows arena ranking records as rows, each with a lesson thumbnail, the lesson title and the
 * user's rank, and each able to expand into a nested player list. The adapter keeps the caller's
 * list by reference, so the caller edits that list and then calls a notify method. Expansion is
 * read from each record's isExpanded flag at bind time. Taps on a row or on its challenge button
 * go to the listener set through setListener, along with the record and its position.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.arena.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arenaChallengeRanking.adapter.ArenaRankingAdapter;

import app.ranking.RecordResponse;
import app.model.lesson.UserProfile;

import java.util.ArrayList;

public class RankingArenaAdapter extends RecyclerView.Adapter<RankingArenaAdapter.ViewHolder> {

    /**
     * Receives row taps and challenge button taps. The adapter itself changes no state on either.
     */
    public interface OnArenaItemActionListener {
        void onItemClick(RecordResponse object, int pos);
        void onChallengeClick(RecordResponse object, int pos);
    }

    public ArrayList<RecordResponse> items;
    public Context context;
    public OnArenaItemActionListener listener;

    public RankingArenaAdapter (Context context, ArrayList<RecordResponse> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RankingArenaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cell_ranking_arena_item, parent, false);
        return new RankingArenaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankingArenaAdapter.ViewHolder holder, int position) {
        final RecordResponse recordResponse = items.get(position);

        Glide.with(this.context).load(recordResponse.getRecord().getLesson().thumbnail).placeholder(R.drawable.no_avatar).into(holder.topicThumbail);
        holder.titleTxt.setText(recordResponse.getRecord().getLesson().title);

        holder.rankingTxt.setText(context.getResources().getString(R.string.rank_format, recordResponse.getUserRank().getRank()));

        // A collapsed record hides the nested list but leaves the holder's previous players in it.
        // They are replaced only when an expanded record is bound.
        holder.expandView.setVisibility(!recordResponse.isExpanded() ? View.GONE : View.VISIBLE);
        if (recordResponse.isExpanded()) {
            // subPlayers is the same list the nested adapter was built with, so it is refilled in
            // place. Assigning a new list would leave the nested adapter showing the old one.
            holder.subPlayers.clear();
            holder.subPlayers.addAll(recordResponse.getUsers());
            holder.subAdapter.notifyDataSetChanged();
        }

        // position is the value captured at bind time, so it goes stale if items move without a
        // rebind.
        holder.contentView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(recordResponse, position);
            }
        });

        holder.challengeBtt.setOnClickListener(v -> {
            if (listener != null) {
                listener.onChallengeClick(recordResponse, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setListener(OnArenaItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The class is inner (non-static) so its constructor can pass the adapter's context to the
     * nested adapter and the layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contentView)
        public View contentView;
        @BindView(R.id.titleTxt)
        public TextView titleTxt;
        @BindView(R.id.rankTxt)
        public TextView rankingTxt;
        @BindView(R.id.topicThumbail)
        public ImageView topicThumbail;
        @BindView(R.id.expandView)
        public View expandView;
        @BindView(R.id.challengeBtt)
        public Button challengeBtt;
        @BindView(R.id.rvRankPlayer)
        public RecyclerView rvRankPlayer;

        public ArenaRankingAdapter subAdapter;
        public ArrayList<UserProfile> subPlayers;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            subPlayers = new ArrayList<>();
            // Each holder gets its own nested adapter and player list, and reuses them every time
            // it is rebound.
            subAdapter = new ArenaRankingAdapter(context, subPlayers, 2);
            rvRankPlayer.setAdapter(subAdapter);
            rvRankPlayer.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
