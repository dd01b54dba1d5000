package com.garrilix.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.chat_group.ChatGroupPageBean;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.group.BR;
import com.garrilix.group.R;
import com.garrilix.group.chat_group.ui.fragment.ChatGroupFragment;
import com.garrilix.group.viewmodel.ChatGroupViewModel;
import com.garrilix.walk.widget.PullRefreshLayout;

/** Fills fragment_chat_group; the balance follows viewModel.moneyLiveData, the clicks go to the controller. */
public class FragmentChatGroupBindingImpl extends FragmentChatGroupBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 (the root
     * and the back view) are not listed; they are found by their binding tags, which the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rvMessage, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.flStatusBar, 5);
        sViewsWithIds.put(R.id.includeMoneyRegion, 6);
        sViewsWithIds.put(R.id.includeMoneyWithdrawProgress, 7);
        sViewsWithIds.put(R.id.includeInput, 8);
        sViewsWithIds.put(R.id.tvGroupMoney, 9);
        sViewsWithIds.put(R.id.tvLottery, 10);
    }
    private final TextView tvGroupMoney;
    private boolean dirty = true;

    public FragmentChatGroupBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 11 is the array size, one slot for each index 0 to 10 used below.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private FragmentChatGroupBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One local field: moneyLiveData, registered as field 0 in executeBindings.
        super(component, root, 1, (RecyclerView) bindings[2], (PullRefreshLayout) bindings[3], (TextView) bindings[4],
                (View) bindings[5], (View) bindings[6], (View) bindings[7], (View) bindings[8]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        tvGroupMoney = (TextView) bindings[9];
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        ((View) bindings[1]).setOnClickListener(v -> { if (mController != null) mController.onBackClick(); });
        // A tap anywhere on the balance region starts a withdraw.
        includeMoneyRegion.getRoot().setOnClickListener(v -> { if (mController != null) mController.withdraw(); });
        ((View) bindings[10]).setOnClickListener(v -> { if (mController != null) mController.onLotteryClick(); });
        includeInput.ivSend.setOnClickListener(v -> { if (mController != null) mController.onSendClick(1); });
        // Schedules the first pass. With no view model yet, that pass only clears the
        // registration.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false, so the caller can tell this layout has no such variable.
        if (variableId == BR.resource) setResource((NetworkResult<ChatGroupPageBean>) variable);
        else if (variableId == BR.fragment) setFragment((ChatGroupFragment) variable);
        else if (variableId == BR.controller) setController((ChatGroupFragment.Controller) variable);
        else if (variableId == BR.viewModel) setViewModel((ChatGroupViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public void setResource(@Nullable NetworkResult<ChatGroupPageBean> resource) {
        // This setter and the next two only store the value without a rebind; executeBindings
        // reads none of them.
        mResource = resource;
    }

    @Override
    public void setFragment(@Nullable ChatGroupFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void setController(@Nullable ChatGroupFragment.Controller controller) {
        mController = controller;
    }

    @Override
    public void setViewModel(@Nullable ChatGroupViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change to moneyLiveData marks the binding dirty. Returning true makes the base class
        // request a rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change arriving during this pass schedules another one.
        dirty = false;
        ChatGroupViewModel vm = mViewModel;
        // Slot 0 follows the current view model: replacing it moves the observation, and null
        // drops it.
        updateLiveDataRegistration(0, vm == null ? null : vm.getMoneyLiveData());
        // With no view model, the last balance text stays on screen.
        if (vm != null) tvGroupMoney.setText(vm.getMoneyLiveData().getValue());
    }
}
