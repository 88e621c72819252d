/*
 * Shows one page of an intro sequence. newInstance packs a title, body text, icon drawable name
 * and index into arguments, onCreate unpacks them into fields, and initViews shows them.
 * loadContent then replaces title and body with fixed string resources for index 1 to 5, and it
 * runs again on every resume. The icon is resolved by name at runtime, so the url argument must be
 * a drawable resource name.
 */
package com.lorvario.gogamobile.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;

import app.dialog.ThemedScreen;

public class IntroFragment extends ThemedScreen {


    @BindView(R.id.intro_title) public TextView txtTitle;
    @BindView(R.id.intro_content) public TextView txtContent;
    @BindView(R.id.intro_icon) public ImageView imvIcon;

    /**
     * url holds a drawable name, not a web address; index selects which fixed strings loadContent
     * applies.
     */
    public String title, content, url;
    public int index;

    public static final String KEY_TITLE = "intro_title";
    public static final String KEY_CONTENT = "intro_content";
    public static final String KEY_URL = "intro_url";
    public static final String KEY_INDEX = "intro_key";


    public static IntroFragment newInstance(String title, String content, String urlImv, int index) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_URL, urlImv);
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intro;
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
    public void initViews(View view) {
        txtTitle.setText(title);
        txtContent.setText(content);
        imvIcon.setImageResource(getIconResId(url));

        loadContent();
    }

    public int getIconResId(String icName) {
        // Looks the drawable up by name in this app's package and returns 0 when no drawable has
        // that name.
        return getActivity().getResources().getIdentifier(icName, "drawable", getActivity().getPackageName());
    }

    public void loadContent(){
        // Indexes 1 to 4 select arena texts and 5 selects a course text; 0 (the default) or any
        // other value keeps the argument texts.
        switch (index){
            case 1:
                title = getResources().getString(R.string.intro_arena_title_1);
                content = getResources().getString(R.string.intro_arena_content_1);
                break;
            case 2:
                title = getResources().getString(R.string.intro_arena_title_2);
                content = getResources().getString(R.string.intro_arena_content_2);
                break;
            case 3:
                title = getResources().getString(R.string.intro_arena_title_3);
                content = getResources().getString(R.string.intro_arena_content_3);
                break;
            case 4:
                title = getResources().getString(R.string.intro_arena_title_4);
                content = getResources().getString(R.string.intro_arena_content_4);
                break;
            case 5:
                title = getResources().getString(R.string.intro_course_title_1);
                content = getResources().getString(R.string.intro_course_content_1);
                break;
        }

        // Writes the texts back on every call, so the overrides reach the views both from
        // initViews and on resume.
        txtTitle.setText(title);
        txtContent.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title   = getArguments().getString(KEY_TITLE, "");
            content = getArguments().getString(KEY_CONTENT, "");
            url     = getArguments().getString(KEY_URL, "");
            // Missing keys give empty strings and index 0; with no arguments bundle at all, the
            // fields stay null and 0.
            index   = getArguments().getInt(KEY_INDEX, 0);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the index-based texts each time the page returns to the foreground.
        loadContent();
    }
}
