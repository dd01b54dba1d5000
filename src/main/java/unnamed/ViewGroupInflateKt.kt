/*
 * Inflates a layout with this ViewGroup supplying context and layout params, leaving it unattached
 * for the caller to add.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 便捷加载Layout
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(this.context).inflate(layoutResId, this, false)
}
