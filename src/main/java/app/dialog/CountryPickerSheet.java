/*
 * Rebuilds the four-entry country list in every onCreateView and hands it to CountryAdapter. The
 * click listener captures the same list, so the clicked position indexes straight into it.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvario.gogamobile.R;

import app.country.Country;
import app.country.CountryAdapter;

import java.util.ArrayList;

/**
 * Bottom sheet listing the countries a user can register with. A tap sends the app-internal
 * broadcast "SELECT_COUNTRY" with the chosen Country under "dataname", then closes the sheet.
 */
public class CountryPickerSheet extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_country_picker, container, false);
        ArrayList<Country> countries = new ArrayList<>();
        countries.add(new Country("br", "Brazil", R.drawable.flag_br));
        countries.add(new Country("id", "Indonesia", R.drawable.flag_id));
        countries.add(new Country("th", "Thailand", R.drawable.flag_th));
        countries.add(new Country("vi", "Vietnam", R.drawable.flag_vi));
        ListView list = view.findViewById(R.id.country_list);
        list.setAdapter(new CountryAdapter(requireContext(), countries));
        list.setOnItemClickListener((parent, item, position, id) -> {
            Intent intent = new Intent("SELECT_COUNTRY");
            // Limiting the intent to this app's package means only receivers inside the app get
            // it. A receiver has to be registered for the "SELECT_COUNTRY" action.
            intent.setPackage(requireContext().getPackageName());
            // Country implements Serializable, so it travels as a serializable extra, and the
            // receiver reads it back under "dataname".
            intent.putExtra("dataname", countries.get(position));
            requireContext().sendBroadcast(intent);
            // The sheet closes only after the broadcast has been sent.
            dismiss();
        });
        return view;
    }
}
