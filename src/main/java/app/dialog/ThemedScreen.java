/*
 * A BaseFragment subclass whose lifecycle hooks all do nothing and whose resource-id getters all
 * return 0. On top of that, it adds two fixed colors, a dark text color and a green accent, each
 * parsed from a hex string.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;

import app.media.viewmodel.BaseFragment;

public class ThemedScreen extends BaseFragment {

    @Override
    public int getLayoutId() {
        // 0 is never a valid Android resource id, so none of these getters names a resource.
        return 0;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getHintResId() {
        return 0;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public void setupArguments() {

    }

    public int getTextColor() {
        // Parses the string on each call and returns an opaque ARGB int, here 0xFF2A2C2B.
        return Color.parseColor("#2A2C2B");
    }

    public int getAccentColor() {
        return Color.parseColor("#24A751");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void releaseResources() {

    }
}
