package com.garrilix.group.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.DDHLMainModel;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.group.ui.fragment.FeedHomeFragment;
import com.garrilix.group.viewmodel.FeedHomeViewModel;

/**
 * Binding for fragment_feed_home: the user's name and balance (vm), the customer-service and
 * withdraw clicks (click), and the cover shown until the home data (res) has arrived.
 */
public abstract class FragmentFeedHomeBinding extends ViewDataBinding {
    @NonNull
    public final View flTranslucent;
    /**
     * viewEmpty covers the page until res holds data; FragmentFeedHomeBindingImpl sets its
     * visibility.
     */
    @NonNull
    public final View viewEmpty;
    @NonNull
    public final View gpMain;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RecyclerView rvRedPaper;

    /**
     * Setting vm or res rebinds. click is read when tapped, so it needs no rebind.
     */
    @Bindable
    protected FeedHomeViewModel mVm;
    @Bindable
    protected FeedHomeFragment.ProxyClick mClick;
    @Bindable
    protected NetworkResult<DDHLMainModel.Result> mRes;

    /**
     * The subclass passes 3 here: the user name, the balance text and the customer-service flag.
     */
    protected FragmentFeedHomeBinding(Object component, View root, int localFieldCount, View flTranslucent,
            View viewEmpty, View gpMain, ImageView ivHead, FrameLayout adContainer, RecyclerView rvRedPaper) {
        super(component, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.viewEmpty = viewEmpty;
        this.gpMain = gpMain;
        this.ivHead = ivHead;
        this.adContainer = adContainer;
        this.rvRedPaper = rvRedPaper;
    }

    /**
     * Each getter returns null until its setter has run.
     */
    @Nullable
    public FeedHomeViewModel getVm() {
        return mVm;
    }

    @Nullable
    public FeedHomeFragment.ProxyClick getClick() {
        return mClick;
    }

    @Nullable
    public NetworkResult<DDHLMainModel.Result> getRes() {
        return mRes;
    }

    public abstract void setVm(@Nullable FeedHomeViewModel vm);

    public abstract void setClick(@Nullable FeedHomeFragment.ProxyClick click);

    public abstract void setRes(@Nullable NetworkResult<DDHLMainModel.Result> res);
}
