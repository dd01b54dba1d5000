package com.garrilix.sleep.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrilix.sleep.R;

/** View binding for dialog_sleep_record. */
public final class DialogSleepRecordBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View closeIv;

    @NonNull
    public final View btnLay;

    /**
     * tvBtn must be a TextView in the layout, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView tvBtn;

    private DialogSleepRecordBinding(@NonNull View rootView, @NonNull View closeIv, @NonNull View btnLay, TextView tvBtn) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.btnLay = btnLay;
        this.tvBtn = tvBtn;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSleepRecordBinding bind(@NonNull View root) {
        // The layout must contain closeIv, btnLay and tvBtn. findViewById returns null for a
        // missing id despite @NonNull.
        return new DialogSleepRecordBinding(root, root.findViewById(R.id.closeIv), root.findViewById(R.id.btnLay), (TextView) root.findViewById(R.id.tvBtn));
    }
}
