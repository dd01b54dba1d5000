package unnamed

import com.garrilix.common.app.AppState

/** Toast without a context at hand: shown through the application. */
object ToastUtils2 {
    @JvmStatic
    fun show(msg: String?) {
        // A null message shows an empty toast rather than passing null on.
        ToastUtil.show(AppState.application, msg ?: "")
    }
}
