/*
 * Resolves advertising IDs from a cached config with fixed fallbacks. At class load it restores
 * that config from MmkvStore key "AD_CACHE_CONFIG", where it is stored as a Java-serialized object
 * encoded in Base64. Each getter returns the cached ID when the config, its aid list and the field
 * are all present and non-empty, and otherwise returns a default from AdDefaults. The splash,
 * splash-dd, cqp, reward and feed getters first check AppConfig.configBean.isUseTestAd() and
 * return fixed test IDs instead. saveConfig replaces the shared static config and writes it back
 * under the same key, so the next process start restores it.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.auto.AdDefaults;
import com.garrilix.common.bean.AdIdConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * 广告配置
 */
public class AdCodeIdUtils {

    //缓存的广告id配置
    private static AdIdConfigBean config;

    static {
        // Any failure here, such as bad Base64, an unknown class or a stream error, is caught and
        // printed, leaving config null so every getter falls back to AdDefaults.
        try {
            //解析config
            String configStr = MmkvStore.getString("AD_CACHE_CONFIG", "");
            // An empty string is the default when the key was never written, so a first run skips
            // decoding.
            if (!TextUtils.isEmpty(configStr)) {
                byte[] bytes = Base64.getDecoder().decode(configStr);
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
                // If the stored object is of another type, the ClassCastException is caught below
                // and config stays null.
                config = (AdIdConfigBean) ois.readObject();
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String appKey;

    public static int adCodeFirst;

    public static int adCodeSecond;

    public static int adCodeThird;

    static {

        appKey = "YOUR_APP_KEY";
        adCodeFirst = 402623;
        adCodeSecond = 402621;
        adCodeThird = 402622;
    }

    //测试广告id
    public static String getSplashTestId() {
        return "102055050";
    }

    public static String getFeedTestId() {
        return "102055203";
    }

    public static String getRewardTestId() {
        return "102055204";
    }

    public static String getCqpTestId() {
        return "102055184";
    }

    public static String getSplashDdTestId() {
        return "887762597";
    }

    /**
     * Unlike getCqpAdId, this ignores the test-ad flag and always consults the cached config
     * first, though both share the same default.
     */
    public static String getCqpHjId() {
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getCqp_hj_id())) {
            return config.getAid_list().getCqp_hj_id();
        } else {
            return AdDefaults.Codes.cqpDefault;
        }
    }

    public static String getCqpAdId() {
        // AppConfig.configBean must already be set before this is called, since it is dereferenced
        // directly; the test flag outranks any cached ID.
        if (AppConfig.configBean.isUseTestAd()) {
            return getCqpTestId();
        }
        // For example, if a config is cached but its cqp id is "", this returns cqpDefault.
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getCqp_id())) {
            return config.getAid_list().getCqp_id();
        } else {
            return AdDefaults.Codes.cqpDefault;
        }
    }

    public static String getCqpIdAlias() {
        return getCqpAdId();
    }

    /**
     * There is no test branch; the fallback is the SDK app id, not a placement code.
     */
    public static String getTtAppId() {
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getTT_App_id())) {
            return config.getAid_list().getTT_App_id();
        } else {
            return AdDefaults.sdkAppId;
        }
    }

    public static String getSplashId() {
        return getSplashAdId();
    }

    //闪屏
    public static String getSplashAdId() {
        if (AppConfig.configBean.isUseTestAd()) {
            return getSplashTestId();
        }
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getSplash_id())) {
            return config.getAid_list().getSplash_id();
        } else {
            return AdDefaults.Codes.splashDefault;
        }
    }

    public static String getSplashDdId() {
        if (AppConfig.configBean.isUseTestAd()) {
            return getSplashDdTestId();
        }
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getSplash_dd_id())) {
            return config.getAid_list().getSplash_dd_id();
        } else {
            return AdDefaults.Codes.splashDdDefault;
        }
    }

    public static String getSplashDdIdAlias() {
        return getSplashDdId();
    }

    //激励视频
    public static String getRewardId() {
        if (AppConfig.configBean.isUseTestAd()) {
            return getRewardTestId();
        }

        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getReward_id())) {
            return config.getAid_list().getReward_id();
        } else {
            return AdDefaults.Codes.rewardDefault;
        }
    }

    /**
     * Unlike getRewardId, this never returns a test ID.
     */
    public static String getSkipRewardId() {
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getSkip_reward_id())) {
            return config.getAid_list().getSkip_reward_id();
        } else {
            return AdDefaults.Codes.skipRewardDefault;
        }
    }

    //信息流
    public static String getFeedId() {
        if (AppConfig.configBean.isUseTestAd()) {
            return getFeedTestId();
        }
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getFeed_id())) {
            return config.getAid_list().getFeed_id();
        } else {
            return AdDefaults.Codes.feedDefault;
        }
    }


    //信息流-小图
    public static String getFeedSmallId() {
        // With no small-image id cached, this returns the same default as the large feed.
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getFeedSmall_id())) {
            return config.getAid_list().getFeedSmall_id();
        } else {
            return AdDefaults.Codes.feedDefault;
        }
    }

    //全屏视频
    public static String getFullScreenId() {
        if (config != null && config.getAid_list() != null && !TextUtils.isEmpty(config.getAid_list().getFull_screen_id())) {
            return config.getAid_list().getFull_screen_id();
        } else {
            return AdDefaults.Codes.fullScreenDefault;
        }
    }


    //保存配置到本地
    public static void saveConfig(AdIdConfigBean config) {
        // Memory is updated before serializing, so if writing fails the new IDs still serve this
        // process but are lost on restart.
        AdCodeIdUtils.config = config;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(byteOut);
            // The bean must be Serializable, or the exception is caught and the stored value is
            // left unchanged.
            os.writeObject(AdCodeIdUtils.config);
            os.flush();
            // Base64 turns the serialized bytes into a string for the string-valued store; the
            // static block reverses this.
            String configStr = Base64.getEncoder().encodeToString(byteOut.toByteArray());
            MmkvStore.putString("AD_CACHE_CONFIG", configStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //老用户
    public static boolean isOldUser() {
        // This reads false when the key was never written, and it is independent of the ad config.
        boolean value = MmkvStore.getBoolean("KEY_IS_OLD_USER", false);
        Logger.i("AdCodeIdUtils", "AdCodeUtils isOldUser = " + value);
        return value;
    }


}
