/*
 * Shows a list of Country objects in a spinner. The closed view and each drop-down row both go
 * through bind, which reuses a recycled row or inflates item_country, then sets the flag drawable
 * and the name of the country at that position.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvario.gogamobile.R;

import java.util.ArrayList;

/**
 * Shows each country as its flag and name, both in a spinner and in its drop-down list.
 */
public class CountryAdapter extends ArrayAdapter<Country> {

    public CountryAdapter(Context context, ArrayList<Country> countries) {
        super(context, R.layout.item_country, countries);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the item_country layout, so it is only refilled. Inflating
        // with attachToRoot false leaves attaching the row to the spinner.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_country, parent, false);
        // The position is the index into the list given to the constructor.
        Country country = getItem(position);
        ((ImageView) view.findViewById(R.id.country_item_flag)).setImageResource(country.getFlagResId());
        ((TextView) view.findViewById(R.id.country_item_name)).setText(country.getName());
        return view;
    }
}
