/*
 * Returns an XPopup.Builder whose popups scale and fade in from the centre and cannot be dismissed
 * by an outside touch, with five other builder flags fixed.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 【封装Func】快速获取PopupBuilder
 */
fun createPopupBuilder(context: Context): XPopup.Builder {
    val builder = XPopup.Builder(context)
    // 动画方式
    val popupAnimation = PopupAnimation.ScaleAlphaFromCenter
    builder.popupAnimation(popupAnimation)
    builder.ఱ(false)
    builder.ᜊ(false)
    builder.ᦽ(true)
    builder.ᑘ(false)
    builder.ᾒ(false)
    builder.dismissOnTouchOutside(false)
    return builder
}
