/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a dimmed full-window layer added to
 * the activity's decor view. show() builds the content and runs onCreate() once; dismiss() removes
 * the layer and runs onDismiss(). It is a LifecycleOwner, resumed while shown.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    public int presetWidth;
    public int presetHeight;
    /** XPopup shows a popup in a dialog window of its own; this layer has none, so it stays null. */
    public android.app.Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setClickable(true);
    }

    /** The popup's content: the layout put into this layer. */
    public android.view.View getPopupContentView() {
        return getChildAt(0);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the popup's own layout into this layer. */
    protected abstract void initPopupContent();

    /** The popup's own layout, once initPopupContent has put it in. */
    protected View popupImplView;

    /** Inflates the popup's layout (getImplLayoutId) into this layer with [gravity]; its params to adjust. */
    protected LayoutParams addImplView(int gravity) {
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams params = (LayoutParams) popupImplView.getLayoutParams();
        params.gravity = gravity;
        addView(popupImplView, params);
        return params;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** The widest the popup's content may be, in px; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Runs each time the popup comes on screen. */
    protected void onShow() {
    }

    /** Runs after onDismiss, when the popup is taken down. */
    protected void onDestroy() {
    }


    public BasePopupView show() {
        if (!created) {
            created = true;
            initPopupContent();
            if (getChildCount() > 0) {
                ViewGroup.LayoutParams params = getChildAt(0).getLayoutParams();
                if (presetWidth > 0) params.width = presetWidth;
                if (presetHeight > 0) params.height = presetHeight;
                int max = getMaxWidth();
                if (max > 0 && (params.width == ViewGroup.LayoutParams.MATCH_PARENT || params.width > max)) params.width = max;
            }
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) activity(getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onDismiss();
            onDestroy();
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
