package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.reward.fragment.RedRewardResultFragment;
import com.garrilix.walk.reward.viewmodel.RedRewardResultViewModel;

public class FragmentRedRewardResultBindingImpl extends FragmentRedRewardResultBinding {
    /**
     * -1 keeps all bits dirty until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public FragmentRedRewardResultBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0, root.findViewById(R.id.tvTitle), root.findViewById(R.id.flStatusBar),
                root.findViewById(R.id.flAdContainer), root.findViewById(R.id.rvUserList), root.findViewById(R.id.tvFinish),
                root.findViewById(R.id.tvRewardTitle), root.findViewById(R.id.tvRewardAmount),
                root.findViewById(R.id.tvTotalAmount), root.findViewById(R.id.tvTodayAmount));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable RedRewardResultFragment.FinishClickHandler click) {
        mClick = click;
        synchronized (this) {
            // Flag bits are 0x1 for click, 0x2 for vm and 0x4 for a full invalidate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        requestRebind();
    }

    @Override
    public void setVm(@Nullable RedRewardResultViewModel vm) {
        mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.click and BR.vm are accepted. Any other id returns false and changes neither.
        if (variableId == BR.click) {
            setClick((RedRewardResultFragment.FinishClickHandler) variable);
        } else if (variableId == BR.vm) {
            setVm((RedRewardResultViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit just above the two variable bits.
            mDirtyFlags = 0x4L;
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
        // The view model is not observed. Its changes show only after setVm or invalidateAll
        // schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        RedRewardResultFragment.FinishClickHandler click = mClick;
        RedRewardResultViewModel vm = mVm;
        tvFinish.setOnClickListener(click == null ? null : v -> click.onFinishClick());
        // With a null view model the four texts keep what they showed before. The finish listener,
        // by contrast, is cleared.
        if (vm != null) {
            tvRewardTitle.setText(vm.getRewardTitle());
            tvRewardAmount.setText(vm.getRewardAmount());
            tvTotalAmount.setText(vm.getTotalAmount());
            tvTodayAmount.setText(vm.getTodayAmount());
        }
    }
}
