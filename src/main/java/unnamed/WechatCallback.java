/*
 * Callback contract delivering either a WechatBean result or a failure message.
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

public interface WechatCallback {
    void onSuccess(WechatBean data);

    void onFailure(String message);
}
