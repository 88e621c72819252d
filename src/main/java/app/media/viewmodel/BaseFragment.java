/*
 * Base screen fragment that calls subclass hooks in a fixed order across the lifecycle. On view
 * creation it applies the locale and inflates the layout, then binds views, sets listeners and
 * initialises views. Once the activity exists it runs the toolbar, argument, observer and loading
 * hooks, in that order, and it releases resources on detach.
 */
package app.media.viewmodel;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.lorvario.gogamobile.modules.BaseActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.AppPreferences;
import app.dialog.SuggestDialogFragment;
import app.promo.PromoBanner;

import java.util.Locale;

public abstract class BaseFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The locale is applied before inflating, so strings resolved during inflation use the
        // stored user language.
        applyLocale();
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that views bound by ButterKnife are set before setupListeners and
        // initViews use them.
        ButterKnife.bind(this, view);
        setupListeners();
        initViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        setupArguments();
        // Observers are registered before loadData begins its work.
        observeViewModel();
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    public void applyLocale() {
        // Updates the configuration of the Resources object returned by getResources(). Anything
        // that reads from it after this call sees the new locale.
        Locale myLocale = new Locale(AppPreferences.getInstance().getUserLanguage());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);
    }

    public abstract int getLayoutId();
    public abstract void initViews(View view);
    public abstract void setupListeners();
    public abstract void setupArguments();
    public abstract void observeViewModel();
    public abstract void loadData();
    public abstract int getTitleResId();
    public abstract int getHintResId();
    public abstract int getMenuResId();
    public abstract void setupToolbar();
    public abstract void releaseResources();

    public void showSuggestDialog(PromoBanner promoBanner) {
        // The child fragment manager makes the dialog belong to this fragment rather than to the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        SuggestDialogFragment editNameDialog = SuggestDialogFragment.newInstance(promoBanner);
        editNameDialog.show(fm, "fragment_suggest_dialog");
    }

    public BaseActivity getBaseActivity() {
        // Returns null once the fragment is detached. It throws ClassCastException if the host is
        // not a BaseActivity.
        return (BaseActivity) getActivity();
    }
}
