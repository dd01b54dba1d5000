package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

/**
 * Binding with no variables: it holds views found by id and passes null in the slots it leaves
 * empty.
 */
public class DialogRandomGoldResultBindingImpl extends DialogRandomGoldResultBinding {
    private long mDirtyFlags = -1L;

    public DialogRandomGoldResultBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Arguments follow the superclass constructor's parameter order by position, and a shift
        // would pass a view to the wrong field. The guide finger has its own nested binding on
        // guideFingerLay.
        super(component, root, 0, null, null, root.findViewById(R.id.dialogLay), null, null, null,
                root.findViewById(R.id.goldTv),
                new LayerGuideFingerAnswerBindingImpl(component, root.findViewById(R.id.guideFingerLay)),
                null, null, root.findViewById(R.id.progress), null, root.findViewById(R.id.adContainer),
                root.findViewById(R.id.userMoneyTv), null, null, null, root.findViewById(R.id.doubleBtnIv),
                root.findViewById(R.id.closeIv), root.findViewById(R.id.doubleBtnLay), root.findViewById(R.id.ivDouble),
                root.findViewById(R.id.goldTv), root.findViewById(R.id.doubleBtnIv), root.findViewById(R.id.tagLay),
                root.findViewById(R.id.tagTv), root.findViewById(R.id.userMoneyTv), root.findViewById(R.id.progressIndexView));
        // Clears the root's layout tag, then stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, since there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind. Clearing the flags makes hasPendingBindings report false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
