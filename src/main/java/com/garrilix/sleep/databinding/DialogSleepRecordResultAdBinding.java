package com.garrilix.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrilix.sleep.R;

/** View binding for dialog_sleep_record_result_ad. */
public final class DialogSleepRecordResultAdBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View closeIv;

    @NonNull
    public final View btnLay;

    private DialogSleepRecordResultAdBinding(@NonNull View rootView, @NonNull View closeIv, @NonNull View btnLay) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.btnLay = btnLay;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSleepRecordResultAdBinding bind(@NonNull View root) {
        // The layout must contain closeIv and btnLay. findViewById returns null for a missing id
        // despite @NonNull.
        return new DialogSleepRecordResultAdBinding(root, root.findViewById(R.id.closeIv), root.findViewById(R.id.btnLay));
    }
}
