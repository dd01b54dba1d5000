package com.bytedance.sdk.openadsdk.yg.zn.zn.zn;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import unnamed.ValueSetBuilder;

/**
 * Adapts an ExpressVideoAdListener to the Bridge protocol. Ids run 152101 to 152108, and any other
 * id reaches only the hook.
 */
public class te implements Bridge {
    private final TTNativeExpressAd.ExpressVideoAdListener c;
    private ValueSet zn;

    public te(TTNativeExpressAd.ExpressVideoAdListener expressVideoAdListener) {
        this.c = expressVideoAdListener;
        this.zn = ValueSetBuilder.DEFAULT;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // A null listener turns every call into a no-op that returns null, so the hook is skipped
        // as well.
        if (this.c == null) {
            return null;
        }
        if (i == 152101) {
            this.c.onVideoLoad();
        } else if (i == 152102) {
            this.c.onVideoError(valueSet.intValue(0), valueSet.intValue(1));
        } else if (i == 152103) {
            this.c.onVideoAdStartPlay();
        } else if (i == 152104) {
            this.c.onVideoAdPaused();
        } else if (i == 152105) {
            this.c.onVideoAdContinuePlay();
        } else if (i == 152106) {
            // Both progress values are read as longs from slots 0 and 1 of the value set.
            this.c.onProgressUpdate(valueSet.longValue(0), valueSet.longValue(1));
        } else if (i == 152107) {
            this.c.onVideoAdComplete();
        } else if (i == 152108) {
            this.c.onClickRetry();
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
