/*
 * Decodes Base64 with Android's default flags into UTF-8 text, returning an empty string for null
 * input or when decoding throws.
 */
package unnamed

import android.util.Base64

object Base64Decoder {
    fun decodeBase64(str: String?): String {
        if (str == null) return ""
        return try {
            val decodedBytes = Base64.decode(str, Base64.DEFAULT)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
