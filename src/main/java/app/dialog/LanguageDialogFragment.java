/*
 * Shows a dialog listing five fixed languages, marks the one that matches the saved user language,
 * and saves and applies whichever language is tapped. onCreateView builds the items, runs
 * updateSelection against AppPreferences, and then binds a LanguageAdapter that shares the same
 * item objects. A tap moves the selection flag and redraws the list. Only when a listener has been
 * set does the tap also store the code, change the resource locale, reset the title text and
 * notify the listener.
 */
package app.dialog;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.gogamobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageDialogFragment extends DialogFragment {

    public View rootView;
    public TextView titleView;
    public ImageView closeButton;

    public ListView languageList;
    public int position;
    public ArrayList<LanguageItem> languages;
    public OnLanguageSelectedListener listener;
    public LanguageAdapter adapter;

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageItem option);
    }

    /**
     * Passing the value through the arguments bundle keeps it when the fragment manager recreates
     * the fragment.
     */
    public static LanguageDialogFragment newInstance(int position) {
        LanguageDialogFragment fragment = new LanguageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.popup_setting_language, container, false);
        // Gives the dialog window a rounded white background; this runs each time the view is
        // created.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_white_round_all);

        closeButton = rootView.findViewById(R.id.closeBtt);
        titleView = rootView.findViewById(R.id.popup_setting_language_title);
        // Defaults to 0 when the argument is absent.
        position = getArguments().getInt("position", 0);

        languageList = rootView.findViewById(R.id.language_list);
        // setup initial languages
        loadLanguages();
        // update language selection per current user language
        updateSelection();

        // setup language list view
        adapter = new LanguageAdapter(getActivity(), languages);
        languageList.setAdapter(adapter);

        // The lambda's position parameter shadows the field, so the tapped row index is used here.
        languageList.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < languages.size(); i++) {
                languages.get(i).setSelected(false);
            }
            // For example, tapping row 1 clears all five flags and then sets only the flag for
            // "en".
            languages.get(position).setSelected(true);
            adapter.notifyDataSetChanged();

            // Without a listener, a tap only moves the check mark; nothing is saved or applied.
            if (listener != null) {
                applyLanguage(languages.get(position).getCode());
                // Sets the title from resources again after the locale change.
                showTitle();

                listener.onLanguageSelected(languages.get(position));
            }
        });

        closeButton.setOnClickListener(v -> dismiss());

        return rootView;
    }

    public void setListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    private void loadLanguages() {
        languages = new ArrayList<>();
        languages.add(new LanguageItem(getString(R.string.language_vietnam), 0, "vi"));
        languages.add(new LanguageItem(getString(R.string.language_english), 0, "en"));
        languages.add(new LanguageItem(getString(R.string.language_thailand), 0, "th"));
        // The code, not the title, is what gets saved and compared with the stored user language.
        languages.add(new LanguageItem(getString(R.string.language_indonesia), 0, "in"));
        languages.add(new LanguageItem(getString(R.string.language_brazil), 0, "pt"));
    }

    private void applyLanguage(String language) {
        // update the app preferences first
        AppPreferences.getInstance().setUserLanguage(language);

        // update locale of the app resources
        Locale locale = new Locale(AppPreferences.getInstance().getUserLanguage());
        // The locale comes from the value read back from preferences, which equals the code just
        // written, because apply updates the in-memory values at once.
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Changes the configuration of these Resources in place; text already on screen keeps its
        // old strings until it is set again.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private void showTitle() {
        titleView.setText(R.string.dialog_language_select);
    }

    private void updateSelection() {
        // update the current user languages
        for (int i = 0; i < languages.size(); i++) {
            // If the stored language matches none of the five codes, no row is selected. With the
            // default "en", row 1 is selected.
            if (languages.get(i).getCode().equals(AppPreferences.getInstance().getUserLanguage())) {
                languages.get(i).setSelected(true);
            } else {
                languages.get(i).setSelected(false);
            }
        }
    }
}
