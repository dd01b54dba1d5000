package com.bytedance.sdk.openadsdk.zn;

import android.app.Application;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import unnamed.ValueSetBuilder;

/**
 * Process-wide Bridge singleton. It answers small integer call ids and exposes the lifecycle
 * tracker as ActivityLifecycleCallbacks.
 */
public final class te implements Bridge {
    private static volatile te zn;
    private c c;
    private zn te = new zn();

    private te() {
    }

    /**
     * Double-checked locking. The volatile field makes sure other threads never see a partly built
     * instance.
     */
    public static te zn() {
        if (zn == null) {
            synchronized (te.class) {
                if (zn == null) {
                    zn = new te();
                }
            }
        }
        return zn;
    }

    public Application.ActivityLifecycleCallbacks c() {
        return this.te;
    }

    private void zn(final EventListener eventListener) {
        this.te.zn(new zn.zn_2() {
            @Override
            public void c() {
                eventListener.onEvent(1, null);
            }

            @Override
            public void zn() {
                eventListener.onEvent(0, null);
            }
        });
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        Caller caller;
        // Id 2 returns this singleton and id 3 returns the app context. Ids 4 to 8 go to the
        // caller that c returns for key 4. Id 9 registers an event listener, and id 10 looks up by
        // int.
        if (i != 2) {
            if (i != 3) {
                if (i != 4 && i != 5 && i != 6 && i != 7 && i != 8) {
                    if (i != 9) {
                        // Ids 4 to 8 and id 10 return null until a c has been set.
                        if (i == 10 && this.c != null) {
                            return (T) this.c.zn(valueSet.intValue(0));
                        }
                    } else {
                        Object objectValue = valueSet.objectValue(0, Object.class);
                        if (objectValue instanceof EventListener) {
                            zn((EventListener) objectValue);
                        }
                    }
                } else if (this.c != null && (caller = this.c.zn(4)) != null) {
                    return (T) caller.call(i, valueSet, cls);
                }
            } else {
                return (T) TTAppContextHolder.getContext();
            }
        } else {
            return (T) zn();
        }
        return null;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // This is the only entry in the value set, key 10000 with value 5.
        builder.add(10000, 5);
        return builder.build();
    }

    public void zn(c cVar) {
        this.c = cVar;
    }
}
