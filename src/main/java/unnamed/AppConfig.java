package unnamed;

import com.garrilix.common.app.AppKT;
import com.garrilix.common.bean.AdIdConfigBean;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.network.NetworkCallbacks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Holds the current app config; the defaults until the server's config is set. The side the app
 * starts on (AppKT.toolMode) follows it.
 */
public class AppConfig {
    /**
     * Never null: it starts as the defaults, and setConfigBean ignores null.
     */
    public static AppConfigBean configBean = new AppConfigBean();

    /** Where the config last served is kept; App restores it when an activity is re-created. */
    public static final String KEY_APP_CONFIG_INFO = "KEY_APP_CONFIG_INFO";

    public static void setConfigBean(AppConfigBean bean) {
        if (bean != null) {
            configBean = bean;
            // Only tool_mode 1 selects the tool side; any other value selects the earn side.
            AppKT.getApp().toolMode = bean.getTool_mode() == 1;
        }
    }

    /**
     * Asks the backend for the config, keeps it and hands its ad slot ids to AdCodeIdUtils, then
     * sets the config kept: after a failed request the one kept before, if any, else the one in
     * hand stays. Runs done either way.
     */
    public static void load(Runnable done) {
        new NetworkCallbacks().appConfig(new NetworkCallbacks.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, int code, String msg) {
                if (data != null) {
                    // Kept as raw JSON so later loads and App can rebuild the config from it.
                    MmkvStore.putString(KEY_APP_CONFIG_INFO, data.toString());
                    // The same JSON is read a second time, as AdIdConfigBean, for the ad slot ids.
                    AdCodeIdUtils.saveConfig(new Gson().fromJson(data, AdIdConfigBean.class));
                }
                // The config is set from what was just stored, so success and failure share one
                // path.
                setKept(done);
            }

            @Override
            public void onFail(boolean serverError, int code, String msg) {
                Logger.e("AppConfig", "config request failed: " + code + " " + msg);
                setKept(done);
            }
        });
    }

    private static void setKept(Runnable done) {
        // With nothing stored yet, configBean stays as it is.
        String kept = MmkvStore.getString(KEY_APP_CONFIG_INFO, "");
        try {
            if (!kept.isEmpty()) setConfigBean(new Gson().fromJson(kept, AppConfigBean.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        done.run();
    }
}
