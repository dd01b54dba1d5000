package com.garrilix.group.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.chat_group.ChatGroupPageBean;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.group.chat_group.ui.fragment.ChatGroupFragment;
import com.garrilix.group.viewmodel.ChatGroupViewModel;
import com.garrilix.walk.widget.PullRefreshLayout;

/**
 * Binding for fragment_chat_group: the title, the messages, the balance (viewModel.moneyLiveData),
 * the withdraw progress and the input bar; back, withdraw, lottery and send go to the controller.
 */
public abstract class FragmentChatGroupBinding extends ViewDataBinding {
    /**
     * The seven view fields are filled once in the constructor and never change; the three include
     * wrappers are built there from the include roots passed in.
     */
    @NonNull
    public final RecyclerView rvMessage;
    @NonNull
    public final PullRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View flStatusBar;
    @NonNull
    public final ChatGroupIncludeBindings.MoneyRegion includeMoneyRegion;
    @NonNull
    public final ChatGroupIncludeBindings.WithdrawProgress includeMoneyWithdrawProgress;
    @NonNull
    public final ChatGroupIncludeBindings.Input includeInput;

    /**
     * These four are the layout's variables. Only mViewModel and mController affect the views in
     * FragmentChatGroupBindingImpl.
     */
    @Bindable
    protected NetworkResult<ChatGroupPageBean> mResource;
    @Bindable
    protected ChatGroupFragment mFragment;
    @Bindable
    protected ChatGroupFragment.Controller mController;
    @Bindable
    protected ChatGroupViewModel mViewModel;

    /**
     * localFieldCount is how many observables the subclass may register. The views arrive already
     * found by the subclass's mapBindings.
     */
    protected FragmentChatGroupBinding(Object component, View root, int localFieldCount, RecyclerView rvMessage,
            PullRefreshLayout refreshLayout, TextView tvTitle, View flStatusBar, View moneyRegion,
            View withdrawProgress, View input) {
        super(component, root, localFieldCount);
        this.rvMessage = rvMessage;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.flStatusBar = flStatusBar;
        this.includeMoneyRegion = new ChatGroupIncludeBindings.MoneyRegion(moneyRegion);
        this.includeMoneyWithdrawProgress = new ChatGroupIncludeBindings.WithdrawProgress(withdrawProgress);
        this.includeInput = new ChatGroupIncludeBindings.Input(input);
    }

    /**
     * Null until setController runs. Every click handler checks for null, so a tap before then
     * does nothing.
     */
    @Nullable
    public ChatGroupFragment.Controller getController() {
        return mController;
    }

    public abstract void setResource(@Nullable NetworkResult<ChatGroupPageBean> resource);

    public abstract void setFragment(@Nullable ChatGroupFragment fragment);

    public abstract void setController(@Nullable ChatGroupFragment.Controller controller);

    /**
     * Setting the view model schedules a rebind, so the balance follows its moneyLiveData.
     */
    public abstract void setViewModel(@Nullable ChatGroupViewModel viewModel);
}
