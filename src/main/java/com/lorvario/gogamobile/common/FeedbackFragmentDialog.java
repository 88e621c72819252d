/*
 * Shows a language-specific feedback survey in a dialog holding a web view. onCreateView inflates
 * the feedback layout, gives the window a rounded white background and calls setupViews.
 * setupViews picks the survey URL from LanguageManager's current language and wires the back
 * button to dismiss. onStart then sizes the window to 80% of the display height, and
 * onViewCreated's ButterKnife binding reassigns the same two fields that setupViews already looked
 * up.
 */
package com.lorvario.gogamobile.common;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.LanguageManager;

import im.delight.android.webview.AdvancedWebView;

public class FeedbackFragmentDialog extends DialogFragment {
    public View rootView;
    @BindView(R.id.webView) public AdvancedWebView mWebView;
    @BindView(R.id.backButton) public ImageView backButton;


    /**
     * Looks the views up directly because it runs from onCreateView, before onViewCreated binds
     * them.
     */
    private void setupViews(){
        mWebView = rootView.findViewById(R.id.webView);
        backButton = rootView.findViewById(R.id.backButton);

        // feedback form depends on the current language
        String url = "https://survey.example/to/QJq0n9uq";
        // Any language code not listed keeps the English default assigned above.
        switch (LanguageManager.getInstance().getLanguage()){
            case "en":
                url = "https://survey.example/to/QJq0n9uq";
                break;
            case "br":
                url = "https://survey.example/to/fQwTy15N";
                break;
            case "id":
                url = "https://survey.example/to/cm0KICF4";
                break;
            case "th":
                url = "https://survey.example/to/MSnaln7p";
                break;
            case "vi":
                url = "https://survey.example/to/LHlO5qOc";
                break;
        }
        mWebView.loadUrl(url);

        backButton.setOnClickListener( v -> dismiss());
    }


    static public FeedbackFragmentDialog newInstance(int num){
        FeedbackFragmentDialog frag = new FeedbackFragmentDialog();
        Bundle arg = new Bundle();
        arg.putInt("position", num);
        frag.setArguments(arg);
        return frag;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_feedback_form, container, false);
        // Replaces the default window frame with the rounded white drawable.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_white_round_normal);

        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            Display display = getActivity().getWindowManager()
                    .getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Height is 80% of the display, truncated: a 1920 px tall display gives 1536 px, while
            // the width wraps the content.
            int height = (int)(size.y * 0.8);

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }
}
