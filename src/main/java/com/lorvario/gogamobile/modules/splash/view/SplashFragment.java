/*
 * Displays one onboarding page. onCreate reads an image name and intro text from the arguments
 * that newInstance stores, and initViews resolves that name to a drawable resource, loads it
 * through Glide and sets the text.
 */
package com.lorvario.gogamobile.modules.splash.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;

import app.dialog.ThemedScreen;

public class SplashFragment extends ThemedScreen {

    @BindView(R.id.splashImg)
    public ImageView splashImg;

    @BindView(R.id.splashTxt)
    public TextView splashTxt;

    public String imageUrl;
    public String introText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void initViews(View view) {
        Glide.with(getBaseActivity()).load(getImageResourceId(imageUrl)).into(splashImg);
        splashTxt.setText(introText);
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

    /**
     * Values travel in the arguments Bundle, which Android keeps when it recreates the fragment;
     * onCreate copies them back into the fields.
     */
    public static SplashFragment newInstance(String imageUrl, String introText) {
        Bundle args = new Bundle();
        args.putString("splash_image_url", imageUrl);
        args.putString("splash_text_intro", introText);

        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves a drawable by its resource name within this app's package; getIdentifier returns 0
     * when no drawable has that name.
     */
    public int getImageResourceId(String imageUrl) {
        return getActivity().getResources().getIdentifier(imageUrl, "drawable", getActivity().getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle mBundle = getArguments();
        // An absent key falls back to "Unknown", which is then passed on unchanged to the drawable
        // lookup and the text view.
        imageUrl = mBundle.getString("splash_image_url", "Unknown");
        introText = mBundle.getString("splash_text_intro", "Unknown");
    }
}
