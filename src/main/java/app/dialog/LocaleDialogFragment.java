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

/**
 * A dialog for selecting and applying a language.
 * <p>The list offers English plus, depending on the value from
 * {@code LanguageManager}, one additional language. Selecting an entry
 * stores it in the app preferences and applies it to the app resources.
 *
 * @see DialogFragment
 */
public class LocaleDialogFragment extends DialogFragment {

    // UI components
    /** Root view of the fragment containing all UI elements */
    public View rootView;
    
    /** Text view displaying the dialog title */
    public TextView titleView;
    
    /** Close button to dismiss the dialog */
    public ImageView closeButton;
    
    /** List view displaying available language options */
    public ListView languageList;

    // Data management
    /** Position index of this dialog instance */
    public int position;
    
    /** List of available language items */
    public ArrayList<LanguageItem> languages;
    
    /** Adapter for the language list */
    public LanguageAdapter adapter;

    // Callback interface
    /**
     * Interface for handling language selection events.
     */
    public interface OnLocaleSelectedListener {
        /**
         * Called when a language option is selected.
         *
         * @param option The selected language option
         */
        void onLocaleSelected(LanguageItem option);
    }

    /** Listener for language selection events */
    public OnLocaleSelectedListener listener;

    /**
     * Creates a new instance of LocaleDialogFragment.
     *
     * @param position The position index for this dialog instance
     * @return A new LocaleDialogFragment instance with the specified position
     */
    public static LocaleDialogFragment newInstance(int position) {
        // Position is kept in the arguments Bundle so the framework restores it when the fragment
        // is recreated.
        LocaleDialogFragment fragment = new LocaleDialogFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates and initializes the dialog's view hierarchy.
     * <p>This method:
     * <ul>
     *   <li>Inflates the dialog layout</li>
     *   <li>Sets up the background drawable</li>
     *   <li>Initializes UI components</li>
     *   <li>Loads available languages</li>
     *   <li>Updates language selection based on current preference</li>
     *   <li>Sets up click listeners</li>
     * </ul>
     *
     * @param inflater The LayoutInflater object used to inflate views
     * @param container The parent view that the dialog's UI will be attached to
     * @param savedInstanceState Saved instance state from a previous configuration
     * @return The root view of the fragment's layout
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.popup_setting_language, container, false);
        // Must be shown as a dialog: getDialog() would be null here otherwise.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_white_round_all);

        closeButton = rootView.findViewById(R.id.closeBtt);
        titleView = rootView.findViewById(R.id.popup_setting_language_title);
        // Needs the arguments set by newInstance; getArguments() is null otherwise, and a missing
        // key gives 0.
        position = getArguments().getInt("position", 0);

        languageList = rootView.findViewById(R.id.language_list);
        // setup initial languages
        loadLocales();
        // update language selection per current user language
        updateSelection();

        // setup language list view
        adapter = new LanguageAdapter(getActivity(), languages);
        languageList.setAdapter(adapter);

        // All flags are cleared before the tapped row is marked, so only one row is ever selected.
        languageList.setOnItemClickListener((parent, view, pos, id) -> {
            for (int i = 0; i < languages.size(); i++) {
                languages.get(i).setSelected(false);
            }
            languages.get(pos).setSelected(true);
            adapter.notifyDataSetChanged();

            // Without a listener the tap only moves the highlight; nothing is saved or applied.
            if (listener != null) {
                applyLocale(languages.get(pos).getCode());
                // Runs after applyLocale. Picking English stores "en" as the user language and 2
                // as the enabled flag; any other pick stores 1.
                AppPreferences.getInstance().setLanguageForCode(languages.get(pos).getCode());
                // Runs after the configuration change, so the title string is looked up under the
                // new locale.
                showTitle();

                listener.onLocaleSelected(languages.get(pos));
            }
        });

        closeButton.setOnClickListener(v -> dismiss());

        return rootView;
    }

    /**
     * Sets the listener for language selection events.
     *
     * @param listener The listener to handle language selection
     */
    public void setListener(OnLocaleSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the available languages.
     * <p>This method:
     * <ul>
     *   <li>Retrieves the language value from LanguageManager</li>
     *   <li>Adds the matching language item for that value, if any</li>
     *   <li>Always adds English</li>
     * </ul>
     */
    private void loadLocales() {
        languages = new ArrayList<>();

        // getLanguage() must not return null, or equals throws. Its codes differ from the item
        // codes: "br" gives "pt" and "id" gives "in". At most one of the four matches, so the list
        // has one or two rows.
        if (LanguageManager.getInstance().getLanguage().equals("br")) {
            languages.add(new LanguageItem(getString(R.string.language_brazil), 0, "pt"));
        }

        if (LanguageManager.getInstance().getLanguage().equals("id")) {
            languages.add(new LanguageItem(getString(R.string.language_indonesia), 0, "in"));
        }

        if (LanguageManager.getInstance().getLanguage().equals("th")) {
            languages.add(new LanguageItem(getString(R.string.language_thailand), 0, "th"));
        }

        if (LanguageManager.getInstance().getLanguage().equals("vi")) {
            languages.add(new LanguageItem(getString(R.string.language_vietnam), 0, "vi"));
        }

        // English is always present and always last. For any value other than the four above, it
        // is the only row.
        languages.add(new LanguageItem(getString(R.string.language_english), 0, "en"));
    }

    /**
     * Applies the selected language to the app.
     * <p>This method:
     * <ul>
     *   <li>Saves the selected language in app preferences</li>
     *   <li>Updates the locale of the app resources</li>
     * </ul>
     *
     * @param language The language code to apply
     */
    private void applyLocale(String language) {
        // update the app preferences first
        AppPreferences.getInstance().setUserLanguage(language);

        // update locale of the app resources
        Locale locale = new Locale(AppPreferences.getInstance().getUserLanguage());
        // The configuration returned here is changed in place, then passed back to
        // updateConfiguration.
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Sets the dialog title to the language selection text.
     */
    private void showTitle() {
        titleView.setText(R.string.dialog_language_select);
    }

    /**
     * Updates the selection state of language items.
     * <p>Each item is marked selected when its code equals the current user language.
     */
    private void updateSelection() {
        // update the current user languages
        for (int i = 0; i < languages.size(); i++) {
            // Example: stored "vi" while getLanguage() gives "th" leaves no row selected. With
            // nothing stored, the default "en" marks English.
            if (languages.get(i).getCode().equals(AppPreferences.getInstance().getUserLanguage())) {
                languages.get(i).setSelected(true);
            } else {
                languages.get(i).setSelected(false);
            }
        }
    }
}
