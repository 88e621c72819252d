/*
 * ListView adapter with one row per WordScore. Each row shows the word wrapped in slashes, an
 * accuracy label and a sound image, all coloured by the score's band. getView reuses recycled rows
 * through a ViewHolder stored in the view tag. A tap on a row's sound image passes that row's
 * position to the registered OnItemClickListener.
 */
package speaking.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvario.gogamobile.R;

import java.util.ArrayList;

/**
 * Adapter of speaking list
 */
public class SpeakingResultAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<WordScore> items;
    public OnItemClickListener listener;
    public LayoutInflater inflater;

    /**
     * Stores the caller's list itself, not a copy. Changes to that list show up in getCount and
     * getView the next time the list is drawn.
     */
    public SpeakingResultAdapter(Context context, ArrayList<WordScore> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // items must be non-null, or this throws when the list first asks for its size.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated and its three views are looked up only when there is no recycled
        // view. The ViewHolder is saved in the tag so later binds skip findViewById.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.z_item_speaking_result, parent, false);

            viewHolder.setSoundText((TextView) convertView.findViewById(R.id.item_speaking_result_sound_txt));
            viewHolder.setAccText((TextView) convertView.findViewById(R.id.item_speaking_result_acc_txt));
            viewHolder.setSoundImage((ImageView) convertView.findViewById(R.id.item_speaking_sound_imv));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WordScore item = items.get(position);

        // For example, the word cat is shown as /cat/.
        viewHolder.getSoundText().setText("/" + item.getWord() + "/");
        // Bands: 0.85 and up is lv1 green, 0.7 to below 0.85 is lv2 orange, 0.5 to below 0.7 is
        // lv3 yellow, and everything else, including negatives and NaN, is lv4 red. For example,
        // 0.72 is orange. Each branch sets all four properties, so a recycled row never keeps an
        // earlier row's colours. These bands differ from ColoredWordAdapter's 0.5 and 0.7 cutoffs.
        if (item.getScore() >= 0.85F) {
            viewHolder.getAccText().setText(context.getResources().getString(R.string.training_result_sound_lv1));
            viewHolder.getAccText().setTextColor(context.getResources().getColor(R.color.color_level_green));
            viewHolder.getSoundImage().setBackgroundColor(context.getResources().getColor(R.color.color_level_green));
            viewHolder.getSoundText().setTextColor(context.getResources().getColor(R.color.color_level_green));
        } else if (item.getScore() >= 0.7F && item.getScore() < 0.85F) {
            viewHolder.getAccText().setText(context.getResources().getString(R.string.training_result_sound_lv2));
            viewHolder.getAccText().setTextColor(context.getResources().getColor(R.color.color_level_orange));
            viewHolder.getSoundImage().setBackgroundColor(context.getResources().getColor(R.color.color_level_orange));
            viewHolder.getSoundText().setTextColor(context.getResources().getColor(R.color.color_level_orange));
        } else if (item.getScore() >= 0.5F && item.getScore() < 0.7F) {
            viewHolder.getAccText().setText(context.getResources().getString(R.string.training_result_sound_lv3));
            viewHolder.getAccText().setTextColor(context.getResources().getColor(R.color.color_level_yellow));
            viewHolder.getSoundImage().setBackgroundColor(context.getResources().getColor(R.color.color_level_yellow));
            viewHolder.getSoundText().setTextColor(context.getResources().getColor(R.color.color_level_yellow));
        } else {
            viewHolder.getAccText().setText(context.getResources().getString(R.string.training_result_sound_lv4));
            viewHolder.getAccText().setTextColor(context.getResources().getColor(R.color.color_level_red));
            viewHolder.getSoundImage().setBackgroundColor(context.getResources().getColor(R.color.color_level_red));
            viewHolder.getSoundText().setTextColor(context.getResources().getColor(R.color.color_level_red));
        }

        // A new listener is attached on every bind so that it captures this bind's position rather
        // than the position the recycled view was first built for.
        viewHolder.getSoundImage().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Taps are dropped until setListener has been called with a non-null listener.
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a row's three views. Each setter returns the view it was given.
     */
    public class ViewHolder {
        public TextView soundText;
        public TextView accText;
        public ImageView soundImage;

        public TextView getSoundText() {
            return soundText;
        }

        public TextView setSoundText(TextView soundText) {
            this.soundText = soundText;
            return soundText;
        }

        public TextView getAccText() {
            return accText;
        }

        public TextView setAccText(TextView accText) {
            this.accText = accText;
            return accText;
        }

        public ImageView getSoundImage() {
            return soundImage;
        }

        public ImageView setSoundImage(ImageView soundImage) {
            this.soundImage = soundImage;
            return soundImage;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
