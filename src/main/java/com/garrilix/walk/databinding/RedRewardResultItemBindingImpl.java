package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.common.bean.reward.UserRedBean;

public class RedRewardResultItemBindingImpl extends RedRewardResultItemBinding {
    private long mDirtyFlags = -1L;

    public RedRewardResultItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.tvName), root.findViewById(R.id.tvMoney));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable UserRedBean item) {
        mItem = item;
        synchronized (this) {
            // 0x1 marks the item dirty. The OR keeps a pending full invalidate (0x2).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.item) return false;
        // A value of another type under BR.item makes this cast throw.
        setItem((UserRedBean) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        UserRedBean item = mItem;
        // A null item clears both texts, so a reused row does not keep the previous user's name
        // and amount.
        tvName.setText(item == null ? null : item.getName());
        tvMoney.setText(item == null ? null : item.getMoney());
    }
}
