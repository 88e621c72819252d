/*
 * Shows a promotion dialog filled from the PromoBanner that newInstance puts in the arguments.
 * onCreateView reads the banner back and fills the title, the description and the suggested-course
 * block. It wires the action button to open the landing page through an ACTION_VIEW intent before
 * closing.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;

import app.promo.PromoBanner;

/**
 * The promotion popup: a suggested course and a button to its landing page.
 */
public class SuggestDialogFragment extends DialogFragment {

    public static SuggestDialogFragment newInstance(PromoBanner promoBanner) {
        SuggestDialogFragment fragment = new SuggestDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("promo", promoBanner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_suggest, container, false);
        // Relies on newInstance having been used: the arguments and the "promo" key are read
        // without a null check.
        PromoBanner promo = (PromoBanner) getArguments().getSerializable("promo");
        ((TextView) view.findViewById(R.id.suggest_title)).setText(promo.getTitle());
        ((TextView) view.findViewById(R.id.suggest_description)).setText(promo.getDescription());
        ((TextView) view.findViewById(R.id.suggest_course_title)).setText(promo.getSuggestTitle());
        // Course name, description and thumbnail are filled only when the banner has a suggested
        // course; otherwise those views keep what the layout gives them.
        if (promo.getSuggestCourse() != null) {
            ((TextView) view.findViewById(R.id.suggest_course_name)).setText(promo.getSuggestCourse().getName());
            ((TextView) view.findViewById(R.id.suggest_course_description)).setText(promo.getSuggestCourse().getDescription());
            Glide.with(this).load(promo.getSuggestCourse().getThumbnail()).into((ImageView) view.findViewById(R.id.suggest_course_thumbnail));
        }
        Button button = view.findViewById(R.id.suggest_button);
        button.setText(promo.getButtonName());
        button.setOnClickListener(v -> {
            // With no landing page the button only closes the dialog; with one, the link is opened
            // first and then the dialog is dismissed.
            if (promo.getLandingPage() != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.getLandingPage())));
            }
            dismiss();
        });
        view.findViewById(R.id.dialog_btn_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
