package com.garrilix.group.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.garrilix.group.R;

/** Binding for dialog_withdraw_red_result: the amount, the guide, close and continue. */
public class DialogWithdrawRedResultBinding extends PlainBinding {
    @NonNull
    public final TextView tvRedContent;
    @NonNull
    public final View cvGuide;
    @NonNull
    public final View closeIv;
    @NonNull
    public final View continueTv;

    /**
     * This binding is created by the group mapper when the root's tag is
     * "layout/dialog_withdraw_red_result_0".
     */
    public DialogWithdrawRedResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The views are found by id at construction, so the layout must contain all four.
        tvRedContent = root.findViewById(R.id.tvRedContent);
        cvGuide = root.findViewById(R.id.cvGuide);
        closeIv = root.findViewById(R.id.closeIv);
        continueTv = root.findViewById(R.id.continueTv);
    }
}
