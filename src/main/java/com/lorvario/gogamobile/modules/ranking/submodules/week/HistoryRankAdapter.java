/*
 * Adapter listing ranking weeks, each row showing the week's time span on an alternating
 * background. Tapping a row opens HistoryActivity for that week, passing the RankingWeek as a
 * serializable extra. The items list is the same one the owning fragment fills, so that fragment
 * must notify the adapter after changing it.
 */
package com.lorvario.gogamobile.modules.ranking.submodules.week;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.GogaApplication;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import app.di.providers.AppUtils;
import app.feature.ranking.RankingResponse;

import java.util.ArrayList;

public class HistoryRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<RankingResponse.RankingWeek> items;
    public Context context;
    public AppUtils formatter;

    public HistoryRankAdapter(Context context, ArrayList<RankingResponse.RankingWeek> items) {
        this.context = context;
        this.items = items;
        // The context has to be a BaseActivity; any other context makes this cast throw.
        this.formatter = ((BaseActivity) context).getDeviceUtils();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        RankingResponse.RankingWeek item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Uses the same format as the HistoryActivity header: the week value, then the start and
        // end dates converted from ISO strings.
        String timeStr = String.format(context.getString(R.string.setting_ranking_week_time),
                item.getWeek(), formatter.convertIsoToDate(item.getStartAt()), formatter.convertIsoToDate(item.getEndAt()));
        viewHolder.txtTime.setText(timeStr);
        // Even positions get the gray border and odd positions the green one, so rows 0 and 2 are
        // gray and row 1 is green.
        if (position % 2 == 0) {
            viewHolder.view.setBackground(GogaApplication.getAppContext().getDrawable(R.drawable.button_bg_gray_border_press));
        } else viewHolder.view.setBackground(GogaApplication.getAppContext().getDrawable(R.drawable.button_bg_green_border_press));

        // The listener is set on every bind, so a recycled holder opens the week now bound to it,
        // not the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HistoryRankAdapter.this.context, HistoryActivity.class);
                Bundle bundle = new Bundle();
                // HistoryActivity reads the week back under this key.
                bundle.putSerializable("HISTORY_WEEK", item);
                intent.putExtras(bundle);
                HistoryRankAdapter.this.context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.z_item_rank_history, parent, false);
        return (new ViewHolder(itemView));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_rank_history_txt) public TextView txtWeek;
        @BindView(R.id.item_rank_history_time) public TextView txtTime;
        @BindView(R.id.item_rank_history_view) public View view;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
