/*
 * Adapts SidebarItem entries to settings rows in a RecyclerView. Each row resolves its title and
 * icon from resource ids. It shows its badge count either as a highlighted badge or as plain value
 * text. Row taps go to the listener with the item and its bind-time position.
 */
package com.lorvario.gogamobile.adapter;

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
import androidx.core.content.ContextCompat;

import app.ranking.SidebarItem;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {

    public ArrayList<SidebarItem> items;
    public Context context;
    public SettingClickListener listener;

    public SettingAdapter(Context context, ArrayList<SidebarItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_setting_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SidebarItem settingItem = items.get(position);

        // The separator line is shown only for destructive items.
        holder.separateLine.setVisibility(settingItem.isDestructive() ? View.VISIBLE : View.GONE);
        holder.badgeView.setVisibility(settingItem.isHighlighted() ? View.VISIBLE : View.GONE);
        holder.badgeTxt.setText(settingItem.getBadgeCount());
        // getBadgeCount must not be null. Example: count "3" unhighlighted shows value text "3"
        // and hides the badge, while the same item highlighted shows the badge with "3" and hides
        // the value. An empty count always hides the value text, and it hides the badge unless the
        // item is highlighted.
        holder.valueTxt.setVisibility((settingItem.isHighlighted() || settingItem.getBadgeCount().isEmpty()) ? View.GONE : View.VISIBLE);
        holder.valueTxt.setText(settingItem.getBadgeCount());
        holder.titleTxt.setText(context.getResources().getString(settingItem.getTitleRes()));
        holder.settingIcon.setImageDrawable(ContextCompat.getDrawable(context, settingItem.getIconRes()));


        // The listener must be set before any tap, since it is called without a null check.
        holder.itemView.setOnClickListener((v) -> { listener.onSettingClick(settingItem, position); });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(SettingClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTxt) public TextView titleTxt;
        @BindView(R.id.badgeTxt) public TextView badgeTxt;
        @BindView(R.id.valueTxt) public TextView valueTxt;
        @BindView(R.id.settingIcon) public ImageView settingIcon;
        @BindView(R.id.separateLine) public View separateLine;
        @BindView(R.id.badgeView) public View badgeView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped item and its position.
     */
    public interface SettingClickListener {
        void onSettingClick(SidebarItem item, int index);
    }
}
