/*
 * Shows an arbitrary link in a dialog with a web view. newInstance stores the link under
 * "direct_link", and onCreate reads it back into url. onCreateView inflates the web layout,
 * applies a rounded white background and calls setupViews, which loads url and makes the back
 * button dismiss the dialog. onStart sizes the window to 80% of the display height.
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

import im.delight.android.webview.AdvancedWebView;

public class LinkWebFragmentDialog extends DialogFragment {
    public View rootView;
    /**
     * Read in onCreate, before onCreateView loads it; it stays null when the fragment has no
     * arguments.
     */
    public String url;

    @BindView(R.id.webView) public AdvancedWebView mWebView;
    @BindView(R.id.backButton) public ImageView backButton;


    /**
     * Looks up the views itself because it runs inside onCreateView, before onViewCreated's
     * ButterKnife binding.
     */
    private void setupViews(){
        mWebView = rootView.findViewById(R.id.webView);
        backButton = rootView.findViewById(R.id.backButton);
        mWebView.loadUrl(url);

        backButton.setOnClickListener( v -> dismiss());
    }

    static public LinkWebFragmentDialog newInstance(String link){
        LinkWebFragmentDialog frag = new LinkWebFragmentDialog();
        Bundle arg = new Bundle();
        arg.putString("direct_link", link);
        frag.setArguments(arg);
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The fallback address is used when the key is absent or holds null, as
            // newInstance(null) would store.
            url = getArguments().getString("direct_link", "https://school.example/");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.z_common_web_dialog, container, false);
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
            // 0.8 of the display height, truncated: a 2340 px display gives 1872 px.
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
