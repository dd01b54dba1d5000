/*
 * Shows a red-pack reward dialog pinned to the top of the window: the amount won, the current
 * balance, and how much more is needed before cashing out, with labels taken from AppNameHelper.
 * showWithRedPack stores the bean and calls show, which removes the fragment and re-adds it,
 * falling back to forceShow when a normal commit throws. The close icon, the close text and the
 * back key all go through closeDialog, which notifies the CloseListener and dismisses. A showing
 * flag, set when the views bind and cleared on close or dismiss, is exposed through isShowing.
 */
package com.garrilix.walk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.walk.R;

import java.lang.reflect.Field;

import unnamed.AmountFormatter;
import unnamed.AppNameHelper;
import unnamed.CloseListener;

public class ShowRedPackDialogFragment extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    /**
     * Set only by showWithRedPack and not written to the saved state, so the bean lives only as
     * long as this instance.
     */
    private RedPackageBean redPack;
    private CloseListener listener;
    /**
     * True from the moment the views are bound with a red pack until closeDialog or onDismiss
     * clears it; it is a flag of its own and is not read from the window.
     */
    private boolean showing;

    private void initViews(View view) {
        // Without a red pack nothing is bound, no click listeners are attached and showing stays
        // false.
        if (redPack == null) {
            return;
        }
        showing = true;
        ImageView closeIv = view.findViewById(R.id.closeIv);
        TextView closeTv = view.findViewById(R.id.closeTv);
        TextView cashTv = view.findViewById(R.id.cashTv);
        TextView balanceTv = view.findViewById(R.id.balanceTv);
        TextView targetMoneyTv = view.findViewById(R.id.targetMoneyTv);

        closeIv.setOnClickListener(this);
        closeTv.setOnClickListener(this);

        closeTv.setText("继续" + AppNameHelper.getActionName());
        // red_text is shown as given with a plus sign in front, and the difference text below is
        // inserted as it comes; only the balance goes through AmountFormatter.
        cashTv.setText("+" + redPack.getRed_text());
        balanceTv.setText(AppNameHelper.getBalanceLabel() + "：" + AmountFormatter.format(redPack.getBalance()));
        ((TextView) view.findViewById(R.id.tv_tip)).setText("玩" + AppNameHelper.getPlayVerb() + "就能不断获得" + AppNameHelper.getRewardUnit());
        ((TextView) view.findViewById(R.id.tv_unit)).setText(AppNameHelper.getCoinUnit());
        targetMoneyTv.setText("再" + AppNameHelper.getRedeemVerb() + redPack.getDifference_txt() + "即可" + AppNameHelper.getCashOutLabel());
        ((TextView) view.findViewById(R.id.tv_save_tip)).setText("已存入" + AppNameHelper.getSavedPrefix() + AppNameHelper.getSavedSuffix() + "，可用于" + AppNameHelper.getCashOutLabel());
    }

    public static ShowRedPackDialogFragment newInstance() {
        ShowRedPackDialogFragment fragment = new ShowRedPackDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv) {
            closeDialog();
        } else if (id == R.id.closeTv) {
            closeDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Gravity TOP places the dialog at the top of the screen, unlike the centered rules
            // dialog.
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        View rootView = inflater.inflate(R.layout.dialog_cash_red_pack, container, false);
        initViews(rootView);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog();
                    // Returning true consumes the back key, so the dialog's own handling does not
                    // also run after closeDialog.
                    return true;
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
        // The flag is cleared here as well, so a dismiss that does not go through closeDialog
        // still resets isShowing.
        showing = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any earlier add is removed first; if this commit or show throws, for instance after
            // the manager has saved its state, forceShow adds the fragment allowing state loss.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            forceShow(manager, tag);
        }
    }

    public void closeDialog() {
        // The listener hears of the close before the dismiss runs, and a null listener is skipped.
        if (listener != null) {
            listener.onClose();
        }

        try {
            // A failing dismiss is only logged, and showing is still cleared after it.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showing = false;

    }

    public void setListener(CloseListener listener) {
        // Only one listener is held: a later call replaces it, and null turns notification off.
        this.listener = listener;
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

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // This runs even when either reflective write failed, because those failures are only
        // printed.
        ft.commitAllowingStateLoss();
    }

    public void showWithRedPack(FragmentManager manager, String tag, RedPackageBean redPack) {
        this.redPack = redPack;
        show(manager, tag);
    }

    public boolean isShowing() {
        return showing;
    }
}
