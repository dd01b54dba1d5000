package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for layer_guide_finger_answer: the finger guide over a button and its tip text. */
public abstract class LayerGuideFingerAnswerBinding extends ViewDataBinding {
    /**
     * The subclass passes the layout's root view itself here instead of looking it up by id.
     */
    @NonNull
    public final View guideFingerContainer;
    @NonNull
    public final View cashRedTipsTv;

    protected LayerGuideFingerAnswerBinding(Object component, View root, int localFieldCount,
            View guideFingerContainer, View cashRedTipsTv) {
        super(component, root, localFieldCount);
        this.guideFingerContainer = guideFingerContainer;
        this.cashRedTipsTv = cashRedTipsTv;
    }
}
