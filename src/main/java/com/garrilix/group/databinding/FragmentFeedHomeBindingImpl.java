package com.garrilix.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.DDHLMainModel;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.group.BR;
import com.garrilix.group.R;
import com.garrilix.group.ui.fragment.FeedHomeFragment;
import com.garrilix.group.viewmodel.FeedHomeViewModel;

/** Fills fragment_feed_home from its variables; the view model's LiveData rebind it when they change. */
public class FragmentFeedHomeBindingImpl extends FragmentFeedHomeBinding {
    /**
     * Slots 1 to 5 are not listed here. They are found by their binding tags, which the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flTranslucent, 6);
        sViewsWithIds.put(R.id.gpMain, 7);
        sViewsWithIds.put(R.id.ivHead, 8);
        sViewsWithIds.put(R.id.adContainer, 9);
        sViewsWithIds.put(R.id.rvRedPaper, 10);
    }
    private final TextView tvName;
    private final TextView tvMoney;
    private final TextView tvKefu;
    private final TextView tvWithdraw;
    private boolean dirty = true;

    public FragmentFeedHomeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 11 is the array size, one slot for each index 0 to 10.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private FragmentFeedHomeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: viewEmpty is slot 5 and
        // is passed second.
        super(component, root, 3, (View) bindings[6], (View) bindings[5], (View) bindings[7],
                (ImageView) bindings[8], (FrameLayout) bindings[9], (RecyclerView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        tvName = (TextView) bindings[1];
        tvMoney = (TextView) bindings[2];
        tvKefu = (TextView) bindings[3];
        tvWithdraw = (TextView) bindings[4];
        // Clears the tags mapBindings read on slots 1 to 5, viewEmpty included; the root's tag is
        // cleared above.
        for (int i = 1; i <= 5; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        // The listeners read mClick when tapped, so setClick needs no rebind. Taps before it is
        // set do nothing.
        tvKefu.setOnClickListener(v -> { if (mClick != null) mClick.openCustomerService(); });
        tvWithdraw.setOnClickListener(v -> { if (mClick != null) mClick.openWithdraw(); });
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
        if (variableId == BR.vm) setVm((FeedHomeViewModel) variable);
        else if (variableId == BR.click) setClick((FeedHomeFragment.ProxyClick) variable);
        else if (variableId == BR.res) setRes((NetworkResult<DDHLMainModel.Result>) variable);
        else return false;
        return true;
    }

    @Override
    public void setVm(@Nullable FeedHomeViewModel vm) {
        mVm = vm;
        // A new vm moves the three LiveData registrations to it on the next pass.
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable FeedHomeFragment.ProxyClick click) {
        mClick = click;
    }

    @Override
    public void setRes(@Nullable NetworkResult<DDHLMainModel.Result> res) {
        mRes = res;
        // A new res rebinds, so viewEmpty follows it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field id is not checked, so a change to any of the three LiveData redraws every
        // bound view.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        FeedHomeViewModel vm = mVm;
        // Slots 0 to 2 match the local field count of 3 given to the base class.
        updateLiveDataRegistration(0, vm == null ? null : vm.getUserName());
        updateLiveDataRegistration(1, vm == null ? null : vm.getUserMoneyText());
        updateLiveDataRegistration(2, vm == null ? null : vm.getHasKefuUrl());
        if (vm != null) {
            tvName.setText(vm.getUserName().getValue());
            tvMoney.setText(vm.getUserMoneyText().getValue());
            // Only true shows the customer-service link; null and false hide it.
            tvKefu.setVisibility(Boolean.TRUE.equals(vm.getHasKefuUrl().getValue()) ? View.VISIBLE : View.GONE);
        }
        // A result with null data, such as a first failed load, keeps the cover. An ERROR result
        // that still carries earlier data hides it.
        viewEmpty.setVisibility(mRes == null || mRes.getData() == null ? View.VISIBLE : View.GONE);
    }
}
