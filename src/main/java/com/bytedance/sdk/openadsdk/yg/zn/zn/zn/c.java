package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import unnamed.ValueSetBuilder;

/**
 * Adapts an ExpressAdInteractionListener to the Bridge protocol by turning numeric call ids into
 * listener callbacks.
 */
public class c implements Bridge {
    private final TTNativeExpressAd.ExpressAdInteractionListener c;
    private ValueSet zn;

    public c(TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener) {
        this.c = expressAdInteractionListener;
        this.zn = ValueSetBuilder.DEFAULT;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // With no listener, nothing is dispatched and the subclass hook is not run either.
        if (this.c == null) {
            return null;
        }
        if (i == 151101) {
            this.c.onAdClicked(valueSet.objectValue(0, View.class), valueSet.intValue(1));
        } else if (i == 151102) {
            this.c.onAdShow(valueSet.objectValue(0, View.class), valueSet.intValue(1));
        } else if (i == 151103) {
            this.c.onRenderFail(valueSet.objectValue(0, View.class), valueSet.objectValue(1, String.class), valueSet.intValue(2));
        } else if (i == 151104) {
            this.c.onRenderSuccess(valueSet.objectValue(0, View.class), valueSet.floatValue(1), valueSet.floatValue(2));
        }
        // The hook runs after the listener for every id, including ids no branch handled.
        zn(i, valueSet, cls);
        return null;
    }

    // Hook for subclasses; does nothing by default.
    protected void zn(int i, ValueSet valueSet, Class cls) {
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.zn;
    }
}
