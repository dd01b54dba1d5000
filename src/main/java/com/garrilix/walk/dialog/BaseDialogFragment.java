package com.garrilix.walk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilix.common.bean.GoldBean;

/**
 * Base of the gold-reward dialogs: shows getLayoutId's layout and hands it to initView, keeps
 * whether the dialog is showing and whether it waits for data, and takes the gold results
 * (onFetchGoldSuccess/onFetchGoldFail) of a reward the dialog asked for.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View rootView;
    protected View closeIv;
    protected Activity activity;
    /**
     * This is the simple name of the concrete subclass, not of this base.
     */
    protected String tag = getClass().getSimpleName();
    protected String pageTitle;
    protected String successMsg;
    /** Where the reward came from (an ad token or a source name). */
    protected String source;
    protected boolean isShowing;
    private boolean loading;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity. Any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. The fragment attaches the returned view
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initView so subclasses see the dialog as showing while they build it.
        isShowing = true;
        initView(view);
    }

    @Override
    public void onDestroyView() {
        isShowing = false;
        super.onDestroyView();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void dismissDialog(boolean allowStateLoss) {
        // Cleared before the isAdded check, so a dialog that was never added still reads as not
        // showing.
        isShowing = false;
        if (!isAdded()) return;
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws once the
        // state is saved.
        if (allowStateLoss) dismissAllowingStateLoss(); else dismiss();
    }

    /** Gold from a reward this dialog asked for ("double" after a doubling video). */
    public void onFetchGoldSuccess(GoldBean gold, String msg) {
    }

    public void onFetchGoldFail(String errMsg) {
        // A failure ends the wait. An override that skips super leaves isLoading true.
        setLoading(false);
    }
}
