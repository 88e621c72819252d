/*
 * Adapts a list of LanguageItem objects to list rows, each showing a title and a radio-style check
 * image. Rows are inflated once and then recycled through a ViewHolder stored as the view's tag.
 * Each row draws from its item's selected flag, so callers change the flags and then call
 * notifyDataSetChanged to redraw.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.gogamobile.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends BaseAdapter {
	public ArrayList<LanguageItem> items;
	public Context context;

	public LayoutInflater inflater;

	/**
	 * Its static accessors take the holder explicitly; getView calls them through an instance, but
	 * they resolve statically.
	 */
	public static class ViewHolder {
		public TextView    title;
		public ImageView  check;
		public static TextView getTitle(ViewHolder v) {
			return v.title;}

		public static TextView setTitle(ViewHolder v, TextView var) {
			v.title = var;
			return var;}

		public static ImageView getCheck(ViewHolder v) {
			return v.check;}

		public static ImageView setCheck(ViewHolder v, ImageView var) {
			v.check = var;
			return var;}

	}

	public LanguageAdapter(Context context, List<LanguageItem> languages) {
		this.context = context;
		// get all data
		items = new ArrayList<>();
		// Copies the references into a new list while sharing the item objects, so selection flags
		// the caller changes on its own items show up here.
		items.addAll(languages);

		// init inflater
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// A null view means there is no recycled row, so one is inflated and its holder attached.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_language, parent, false);
			holder.setTitle(holder, view.findViewById(R.id.item_language_title));
			holder.setCheck(holder , view.findViewById(R.id.item_language_check));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.getTitle(holder).setText(items.get(position).getTitle());
		if (items.get(position).isSelected()) {
			holder.getCheck(holder).setImageResource(R.drawable.selector_radio_check);
			// Both branches set the image and background, because a recycled row may still carry
			// the other state. "#00ffffff" has zero alpha, so unselected rows are transparent.
			view.setBackgroundColor(Color.parseColor("#F7F7F7"));
		}else {
			holder.getCheck(holder).setImageResource(R.drawable.selector_radio_uncheck);
			view.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		return view;
	}


}
