/*
 * Shows rule text, given as an HTML string, in a centered dialog that cannot be cancelled and has
 * a transparent window background. showWithHtml stores the string and then calls show, which first
 * removes this fragment from the manager and falls back to forceShow when a normal commit throws.
 * The string is written to the saved state and read back in onCreate, so initViews can render it
 * after recreation. The close view and the back key both end the dialog through
 * dismissAllowingStateLoss.
 */
package com.garrilix.walk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.walk.R;

import java.lang.reflect.Field;

public class RulesH5DialogFragment extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;

    private TextView closeView;
    private String ruleHtml;

    /**
     * The HTML must be set before the view is created, which showWithHtml does by assigning it
     * ahead of show; it is kept across recreation, and a plain show shows no rule text.
     */
    private void initViews(View view) {
        closeView = view.findViewById(R.id.closeTv);
        TextView ruleContentTv = view.findViewById(R.id.ruleContentTv);

        closeView.setOnClickListener(this);
        // Html.fromHtml turns the markup into styled text; a null string becomes empty, so the
        // text view is left blank.
        ruleContentTv.setText(Html.fromHtml(ruleHtml == null ? "" : ruleHtml));
    }

    /**
     * The arguments stay empty, because the HTML travels through showWithHtml and the saved state
     * rather than through the Bundle.
     */
    public static RulesH5DialogFragment newInstance() {
        RulesH5DialogFragment fragment = new RulesH5DialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeTv) {
            // dismissAllowingStateLoss lets the close work even after the host has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in onSaveInstanceState; restoring here happens before
        // onCreateView calls initViews.
        if (savedInstanceState != null) ruleHtml = savedInstanceState.getString("ruleHtml");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ruleHtml", ruleHtml);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        if (dialog != null && activity != null) {

            // With cancel and outside touch both turned off, only the close view and the back-key
            // listener below can end the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // A transparent background lets the inflated layout's own shape show without the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        View rootView = inflater.inflate(R.layout.dialog_rules_h5, container, false);
        initViews(rootView);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Back dismisses the dialog, but the listener returns false, so the key is not
                // marked handled; ShowRedPackDialogFragment returns true here instead.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissAllowingStateLoss();
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any earlier add of this fragment is removed before show adds it again; commit throws
            // IllegalStateException once the manager's state is saved, and that case goes to
            // forceShow.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            forceShow(manager, tag);
        }
    }

    // Sets DialogFragment's internal show state via reflection and adds the fragment allowing state loss
    public void forceShow(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // This runs even when either reflective write failed, because those failures are only
        // printed; commitAllowingStateLoss lets the add go through after the state has been saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void showWithHtml(FragmentManager manager, String tag, String ruleHtml) {
        this.ruleHtml = ruleHtml;
        show(manager, tag);
    }
}
