/*
 * Shows short toasts through one shared Toast, cancelling any toast still on screen so that
 * messages replace each other rather than queue.
 */
package unnamed

import android.content.Context
import android.widget.Toast

object ToastUtil {
    private var toast: Toast? = null

    @JvmStatic
    fun show(context: Context, msg: String) {
        // 如果Toast已存在，先取消之前的Toast
        toast?.cancel()
        // 创建新的Toast
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        // 显示新的Toast
        toast?.show()
    }
}
