/*
 * Adapts a list of audio posts to rows that show a thumbnail, a title and duration text with a
 * play or pause control. The post's playing flag alone decides the title colour, row background
 * and icon. The caller therefore changes that flag and notifies the adapter to redraw. Taps on the
 * control go to the listener set through setListener.
 */
package com.lorvario.gogamobile.adapter;

import android.content.Context;
import android.graphics.Color;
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
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import app.ranking.AudioPost;

import java.util.ArrayList;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

    /**
     * The caller owns this list. The adapter reads it on every bind and writes the empty-thumbnail
     * default back into it.
     */
    public ArrayList<AudioPost> items;
    public Context context;
    public RecordClickListener listener;

    public RecordAdapter(Context context, ArrayList<AudioPost> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_record_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AudioPost audioPost = items.get(position);

        // A null thumbnail is replaced in the stored post itself, so the change stays after this
        // bind.
        if (audioPost.getPost().thumbnail == null) {
            audioPost.getPost().thumbnail = "";
        }

        Glide.with(context)
                .load(audioPost.getPost().thumbnail)
                .placeholder(R.drawable.no_avatar)
                .into(holder.notiImv);

        holder.titleTxt.setText(audioPost.getPost().title);
        holder.timeTxt.setText(audioPost.duration);
        // Playing rows get the green title on grey; other rows get the dark title on white.
        holder.titleTxt.setTextColor(Color.parseColor(audioPost.playing ? "#24A751" : "#2A2C2B"));
        holder.itemView.setBackgroundColor(Color.parseColor(audioPost.playing ? "#F7F7F7" : "#ffffff"));

        holder.playImv.setImageDrawable(ContextCompat.getDrawable(context, audioPost.playing ? R.drawable.ic_record_pause : R.drawable.ic_record_play));
        // The position passed is the one from this bind, so the listener must be set before taps,
        // and the adapter must be notified after items move.
        holder.playImv.setOnClickListener((v) -> {
            listener.onPlayClick(audioPost, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(RecordClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notiImv) public ImageView notiImv;
        @BindView(R.id.nameTxt) public TextView titleTxt;
        @BindView(R.id.timeTxt) public TextView timeTxt;
        @BindView(R.id.playImv) public ImageView playImv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped audio post and its row index.
     */
    public interface RecordClickListener {
        void onPlayClick(AudioPost item, int index);
    }
}
