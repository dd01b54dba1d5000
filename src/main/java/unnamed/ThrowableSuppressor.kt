/*
 * Adds one throwable to another as suppressed, choosing the path by Android SDK level. The level
 * is read once, by reflection, into a lazily created object.
 */
package unnamed

import android.os.Build

/**
 * 异常抑制器：SDK 版本未知或不低于 19 时使用 addSuppressed，否则交给父类处理。
 */
open class ThrowableSuppressor : ExceptionSuppressor() {

    /**
     * A Kotlin object is initialized on first access, so the reflective lookup runs only once per
     * process.
     */
    private object SdkVersion {
        val sdkInt: Int?

        init {
            val sdkInt = try {
                // Reading SDK_INT by reflection lets this work where the Build class is
                // unavailable. field[null] reads the static value.
                val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                val value = field[null]
                value as? Int
            } catch (e: Throwable) {
                // Any failure, including running outside Android, leaves the level unknown.
                null
            }
            // Zero or negative values are also treated as unknown.
            this.sdkInt = if (sdkInt == null || sdkInt <= 0) null else sdkInt
        }
    }

    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // An unknown level counts as supported. For example, 18 gives false and delegates to the
        // parent, while 19 or null gives true.
        return sdkInt == null || sdkInt >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
