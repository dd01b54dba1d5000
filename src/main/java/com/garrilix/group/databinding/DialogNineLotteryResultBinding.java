package com.garrilix.group.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.garrilix.group.R;

/** Binding for dialog_nine_lottery_result: continue, the banner's space and close. */
public class DialogNineLotteryResultBinding extends PlainBinding {
    @NonNull
    public final TextView btnContinue;
    @NonNull
    public final FrameLayout adSpace;
    @NonNull
    public final View ibClose;

    /**
     * This binding is created by the group mapper when the root's tag is
     * "layout/dialog_nine_lottery_result_0".
     */
    public DialogNineLotteryResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnContinue = root.findViewById(R.id.btnContinue);
        // The container the banner is added to.
        adSpace = root.findViewById(R.id.adSpace);
        ibClose = root.findViewById(R.id.ibClose);
    }
}
