package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.setting.BrIds;
import com.common.setting.R;
import com.common.setting.ui.fragment.ToolLogOutFragment;
import com.common.setting.ui.viewmodel.LogOutViewModel;
import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.common.webview.JLWebView;

import unnamed.ViewClickListener;

/**
 * Binds tool_fragment_log_out: the notice page, then (once it has loaded, viewModel.logOutResult)
 * the agree line, toggled by a tap (viewModel.clearSuccess), and the confirm button, enabled only
 * while agreed.
 */
public class ToolFragmentLogOutBindingImpl extends ToolFragmentLogOutBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six bound views: 0 root, 1 included title bar, 2 container, 3 logOutText, 4 confirm
        // button, 5 webView. These indices match the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root (index 0) includes title_bar, and its binding sits at index 1.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{1},
                new int[]{com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // webView has no expressions; it is mapped only by its id.
        sViewsWithIds.put(R.id.webView, 5);
    }

    @NonNull
    private final TextView confirmView;
    private final View.OnClickListener toggleCallback;
    private final View.OnClickListener confirmCallback;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the real starting
     * flags.
     */
    private long mDirtyFlags = -1L;

    public ToolFragmentLogOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolFragmentLogOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 watches logOutResult and 1 watches clearSuccess.
        super(bindingComponent, root, 2, (TitleBarBinding) bindings[1], (LinearLayout) bindings[2],
                (TextView) bindings[3], (JLWebView) bindings[5]);
        // Ties the title bar's rebinding to this binding's.
        setContainedBinding(this.titleBar);
        ((View) bindings[0]).setTag(null);
        // Clears the binding tags that mapBindings read, which frees the views' tags.
        this.container.setTag(null);
        this.logOutText.setTag(null);
        this.confirmView = (TextView) bindings[4];
        this.confirmView.setTag(null);
        setRootTag(root);
        toggleCallback = new ViewClickListener(this, 1);
        confirmCallback = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag bits: 0x1 logOutResult changed, 0x2 clearSuccess changed, 0x4 viewModel set,
            // 0x10 full invalidation.
            mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the included title bar counts as pending too.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BrIds.MISC_ID == variableId) {
            setViewModel((LogOutViewModel) variable);
        } else if (BrIds.CLICK == variableId) {
            setProxyClick((ToolLogOutFragment.ProxyClick) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LogOutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BrIds.MISC_ID);
        super.requestRebind();
    }

    @Override
    public void setProxyClick(@Nullable ToolLogOutFragment.ProxyClick proxyClick) {
        // No dirty flag is set: onClick reads mProxyClick at tap time, so the views need no
        // rebind.
        this.mProxyClick = proxyClick;
        notifyPropertyChanged(BrIds.CLICK);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes of the two LiveData mark the binding dirty; returning true asks
        // for a rebind.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BrIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change that arrives during
            // binding sets fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogOutViewModel viewModel = mViewModel;
        // 0x17 = 0x1 | 0x2 | 0x4 | 0x10: either LiveData, the view model or a full invalidation.
        if ((dirtyFlags & 0x17L) != 0) {
            LiveData<Boolean> loaded = viewModel != null ? viewModel.getLogOutResult() : null;
            MutableLiveData<Boolean> agreed = viewModel != null ? viewModel.getClearSuccess() : null;
            // Switches the observers to the current view model's LiveData; updates arrive only
            // once a lifecycle owner is set.
            updateLiveDataRegistration(0, loaded);
            updateLiveDataRegistration(1, agreed);
            // A null LiveData or a null value counts as false: the container is hidden, the box
            // unticked and confirm disabled.
            boolean isLoaded = loaded != null && safeUnbox(loaded.getValue());
            boolean isAgreed = agreed != null && safeUnbox(agreed.getValue());
            this.container.setVisibility(isLoaded ? View.VISIBLE : View.GONE);
            this.logOutText.setText((isAgreed ? "☑" : "☐") + " 我已阅读并同意《注销须知》");
            this.confirmView.setEnabled(isAgreed);
        }
        // Listeners are set only on a full invalidation. They delegate to onClick, so they never
        // need resetting.
        if ((dirtyFlags & 0x10L) != 0) {
            this.logOutText.setOnClickListener(toggleCallback);
            this.confirmView.setOnClickListener(confirmCallback);
        }
        executeBindingsOn(titleBar);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once, so the check and the call see the same handler. Without a handler, taps do
        // nothing.
        ToolLogOutFragment.ProxyClick click = mProxyClick;
        if (click == null) return;
        // sourceId 1 is the agree line and 2 the confirm button, as numbered in the constructor.
        if (sourceId == 1) click.onToggleCheck();
        else click.toClearUser();
    }
}
