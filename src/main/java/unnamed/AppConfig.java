package unnamed;

import com.garrilix.common.bean.AppConfigBean;

/**
 * Holds the current app config; the defaults until the server's config is set.
 */
public class AppConfig {
    public static AppConfigBean configBean = new AppConfigBean();

    public static void setConfigBean(AppConfigBean bean) {
        if (bean != null) {
            configBean = bean;
        }
    }
}
