/*
 * Opens the chat group fragment in a replace-fragment activity, passing the group id, name and a
 * legal-jump flag as its arguments.
 */
package unnamed

import android.app.Activity
import androidx.core.os.bundleOf
import com.garrilix.group.chat_group.ui.fragment.ChatGroupFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

object ChatGroupLauncher {
fun launch(context: Activity?, groupId: Int, groupName: String?) {
    // Repeat taps inside the throttle window (800, keyed by "jump2ChatGroup") return without
    // opening anything.
    if (!ClickThrottle.allowClick("jump2ChatGroup", 800)) return


    val fragment = ChatGroupFragment()
    val bundle = bundleOf(
        Pair("chat_group_type", groupId),
        Pair("chat_group_name", groupName),
        Pair("chat_group_is_legal_jump", true)
    )
    BaseReplaceFragmentActivity.start(fragment, context, bundle)
}
}
