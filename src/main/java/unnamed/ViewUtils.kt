package unnamed

import android.view.View

object ViewUtils {

    /** Sizes a spacer view, such as the one standing in for the status bar. */
    fun setTopMargin(view: View, margin: Int) {
        // A view whose layout params carry no margins is left untouched.
        val params = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        params.topMargin = margin
        // Reassigning the params is what requests a new layout. Changing the field alone does not.
        view.layoutParams = params
    }

    fun setPaddingTop(view: View, padding: Int) = view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)

    fun setHeight(view: View, height: Int) {
        // A view not yet given layout params is left as it is.
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
