/*
 * Displays QuizSummary entries as rows with a title and an optional thumbnail loaded by Glide, and
 * reports row taps to an OnItemClickListener. The items list is held by reference, so getItemCount
 * always reads the caller's current list, and the caller must notify the adapter after changing
 * it.
 */
package com.lorvario.gogamobile.modules.practice.adapter;

import android.content.Context;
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

import app.quiz.QuizSummary;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class QuizsAdapter extends RecyclerView.Adapter<QuizsAdapter.ViewHolder> {
    public Context context;
    public ArrayList<QuizSummary> items;
    public OnItemClickListener listener;

    public QuizsAdapter(Context context, ArrayList<QuizSummary> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizSummary item = items.get(position);
        String url = item.thumbnail;
        // A null or empty thumbnail hides the image view. A recycled row that shows an image is
        // made visible again before Glide loads the new URL asynchronously.
        if (url != null && !url.isEmpty()) {
            holder.cellImv.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(url)
                    .into(holder.cellImv)
                    .getSize((width, height) -> {

                    });
        } else {
            holder.cellImv.setVisibility(View.GONE);
        }

        holder.quizNameTxt.setText(item.title);
        // The handler calls listener without a null check, so setOnItemClickListener must be
        // called before any row is tapped; the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(v ->
                listener.onItemClick(item, position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_quiz_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Views are bound in the constructor by ButterKnife.bind, so each holder has its fields set as
     * soon as onCreateViewHolder creates it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quizNameTxt)
        public TextView quizNameTxt;
        @BindView(R.id.cellImv)
        public ImageView cellImv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QuizSummary quiz, int position);
    }
}
