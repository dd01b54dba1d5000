package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import unnamed.ValueSetBuilder;

/**
 * Same ids as the express interaction adapter, plus 151105 for dismissal, which the
 * AdInteractionListener type adds.
 */
public class zn implements Bridge {
    private final TTNativeExpressAd.AdInteractionListener c;
    private ValueSet zn;

    public zn(TTNativeExpressAd.AdInteractionListener adInteractionListener) {
        this.c = adInteractionListener;
        this.zn = ValueSetBuilder.DEFAULT;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        TTNativeExpressAd.AdInteractionListener adInteractionListener = this.c;
        if (adInteractionListener == null) {
            return null;
        }
        // Unknown ids fall through without a callback but still reach the hook below.
        switch (i) {
            case 151101:
                this.c.onAdClicked(valueSet.objectValue(0, View.class), valueSet.intValue(1));
                break;
            case 151102:
                this.c.onAdShow(valueSet.objectValue(0, View.class), valueSet.intValue(1));
                break;
            case 151103:
                this.c.onRenderFail(valueSet.objectValue(0, View.class), valueSet.objectValue(1, String.class), valueSet.intValue(2));
                break;
            case 151104:
                this.c.onRenderSuccess(valueSet.objectValue(0, View.class), valueSet.floatValue(1), valueSet.floatValue(2));
                break;
            // Uses the local copy read above. It is the same reference as the field, since the
            // field is final.
            case 151105:
                adInteractionListener.onAdDismiss();
                break;
        }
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
