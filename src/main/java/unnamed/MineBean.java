package unnamed;

import java.util.List;

/** The "mine" page: the user, the SDK list, the account-deletion link and the settings rows. */
public record MineBean(String sdkNames, String destroyLink, String avatar, String nickname,
                       List<SettingItem> mineList, List<SettingItem> userList, List<SettingItem> appList) {

    /**
     * Only the items are Serializable, so a single row can be passed on by itself.
     */
    public record SettingItem(String title, String url) implements java.io.Serializable {
    }
}
