package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.reward.fragment.RedRewardResultFragment;
import com.garrilix.walk.reward.viewmodel.RedRewardResultViewModel;

/** Binding for fragment_red_reward_result: the title, the amounts, the takers' list, the ad and the finish button. */
public abstract class FragmentRedRewardResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View flStatusBar;
    @NonNull
    public final FrameLayout flAdContainer;
    @NonNull
    public final RecyclerView rvUserList;
    @NonNull
    public final View tvFinish;
    @NonNull
    public final TextView tvRewardTitle;
    @NonNull
    public final TextView tvRewardAmount;
    @NonNull
    public final TextView tvTotalAmount;
    @NonNull
    public final TextView tvTodayAmount;

    /**
     * Handler for the finish button. Set it through setClick so the listener on tvFinish is
     * rebound.
     */
    @Bindable
    protected RedRewardResultFragment.FinishClickHandler mClick;
    /**
     * Source of the reward title and the three amount texts. Set it through setVm; its values are
     * read when bindings execute.
     */
    @Bindable
    protected RedRewardResultViewModel mVm;

    /**
     * tvTitle, flStatusBar, flAdContainer and rvUserList are held only as views. No variable sets
     * their content.
     */
    protected FragmentRedRewardResultBinding(Object component, View root, int localFieldCount, TextView tvTitle,
            View flStatusBar, FrameLayout flAdContainer, RecyclerView rvUserList, View tvFinish, TextView tvRewardTitle,
            TextView tvRewardAmount, TextView tvTotalAmount, TextView tvTodayAmount) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.flStatusBar = flStatusBar;
        this.flAdContainer = flAdContainer;
        this.rvUserList = rvUserList;
        this.tvFinish = tvFinish;
        this.tvRewardTitle = tvRewardTitle;
        this.tvRewardAmount = tvRewardAmount;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTodayAmount = tvTodayAmount;
    }

    public abstract void setClick(@Nullable RedRewardResultFragment.FinishClickHandler click);

    public abstract void setVm(@Nullable RedRewardResultViewModel vm);

    @Nullable
    public RedRewardResultFragment.FinishClickHandler getClick() {
        return mClick;
    }

    @Nullable
    public RedRewardResultViewModel getVm() {
        return mVm;
    }
}
