/*
 * Base for the main pager's tab pages. It provides default tab text and accent colours that
 * subclasses may override. It re-declares the BaseFragment lifecycle and resource hooks as
 * abstract, so every tab must implement them.
 */
package app.main.tab;

import android.graphics.Color;
import android.view.View;

import app.media.viewmodel.BaseFragment;

public abstract class BaseTabFragment extends BaseFragment {

    /**
     * Read by MainPagerAdapter.createTabView as the tab label colour.
     */
    public int getTextColor() {
        return Color.parseColor("#2A2C2B");
    }

    public int getAccentColor() {
        return Color.parseColor("#24A751");
    }

    @Override
    public abstract void setupArguments();

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initViews(View view);

    @Override
    public abstract void setupToolbar();

    @Override
    public abstract void setupListeners();

    @Override
    public abstract void observeViewModel();

    @Override
    public abstract void loadData();

    @Override
    public abstract int getTitleResId();

    @Override
    public abstract int getHintResId();

    @Override
    public abstract int getMenuResId();

}
