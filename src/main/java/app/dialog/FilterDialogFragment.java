/*
 * Builds a dialog that lists three filter levels as tappable rows and marks the one given by the
 * "order" argument, which newInstance stores. onCreateView rebuilds the option list each time the
 * view is created. It colours the matching row green and the others black, and passes a tapped
 * option to the listener set through setOnFilterSelectedListener. Tapping a row does not close the
 * dialog; only the close button does.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.lorvario.gogamobile.R;

import java.util.ArrayList;

/**
 * Picks the level the arena lessons are filtered by. Each option's order is its level (1 to 3);
 * the option of the given order is marked as selected.
 */
public class FilterDialogFragment extends DialogFragment {

    /**
     * Receives the tapped option, which carries its label, its order and whether it was the marked
     * one.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(OptionItem option);
    }

    public OnFilterSelectedListener listener;
    public ArrayList<OptionItem> options;

    public static FilterDialogFragment newInstance(int order) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle args = new Bundle();
        args.putInt("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_filter, container, false);
        // With no arguments or no key the order is 0, which matches none of the orders 1 to 3, so
        // no row is marked.
        int order = getArguments() == null ? 0 : getArguments().getInt("order", 0);

        options = new ArrayList<>();
        options.add(new OptionItem(getString(R.string.dialog_filter_1), 1));
        options.add(new OptionItem(getString(R.string.dialog_filter_2), 2));
        options.add(new OptionItem(getString(R.string.dialog_filter_3), 3));

        LinearLayout optionList = rootView.findViewById(R.id.filter_option_list);
        for (OptionItem option : options) {
            // With newInstance(2) only the second option is selected and its row is green; each
            // option's flag is reset on every build.
            option.setSelected(option.getOrder() == order);
            TextView row = (TextView) inflater.inflate(R.layout.item_filter_option, optionList, false);
            row.setText(option.getLabel());
            row.setTextColor(ContextCompat.getColor(requireContext(), option.isSelected() ? R.color.main_color_green : R.color.black));
            row.setOnClickListener(v -> {
                // A null listener makes taps do nothing; the listener is read at tap time, so one
                // set after the view is built still gets the taps.
                if (listener != null) listener.onFilterSelected(option);
            });
            optionList.addView(row);
        }
        rootView.findViewById(R.id.closeBtt).setOnClickListener(v -> dismiss());
        return rootView;
    }
}
