package unnamed

import android.view.View

object ViewUtils {

    /** Sizes a spacer view, such as the one standing in for the status bar. */
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
