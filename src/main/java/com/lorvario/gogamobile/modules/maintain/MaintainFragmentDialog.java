/*
 * Shows a full-screen, non-cancelable notice whose title and message come from the fragment
 * arguments. Its only button closes the whole host activity. newInstance packs both strings into a
 * Bundle, and onCreateView copies them into fields. onViewCreated binds the views, writes the
 * strings and wires the button. onStart stretches the dialog window to fill the screen.
 */
package com.lorvario.gogamobile.modules.maintain;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;

public class MaintainFragmentDialog extends DialogFragment {
    public View rootView;
    public String title;
    public String message;

    @BindView(R.id.dialog_system_maintain_message)
    public TextView txtMessage;
    @BindView(R.id.dialog_system_maintain_title)
    public TextView txtTitle;
    @BindView(R.id.dialog_system_maintain_positive)
    public RelativeLayout btnPositive;
    public static MaintainFragmentDialog newInstance(String title, String message) {
        MaintainFragmentDialog maintainFragmentDialog = new MaintainFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        maintainFragmentDialog.setArguments(bundle);
        return maintainFragmentDialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_maintain, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_maintain);


        Bundle bundle = getArguments();
        // Bundle.getString with a default returns "" both when the key is missing and when null
        // was stored, so newInstance(null, "x") shows an empty title.
        title = bundle.getString("title", "");
        message = bundle.getString("message", "");
        doNothing();
        // With cancelable off, neither Back nor a tap outside dismisses the dialog; only the
        // button below leaves it.
        setCancelable(false);
        return rootView;
    }

    private void doNothing(){

    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        txtTitle.setText(title);
        txtMessage.setText(message);
        // The button finishes the host activity instead of merely dismissing the dialog.
        btnPositive.setOnClickListener(v-> getActivity().finish());

    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, so the resize is skipped
        // then.
        if (dialog != null) {
            // Setting the window layout here, once the dialog window is showing, makes it cover
            // the whole screen instead of wrapping its content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
