package unnamed

import android.content.Context
import java.io.File
import java.util.Locale

/** The app's cache folders (internal and external): their size in MB and clearing them. */
object CacheDataManager {
    private fun dirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    fun clearAllCache(context: Context) {
        // Empties the folders but keeps them. A folder that listFiles cannot read (null) is
        // skipped.
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /** The size in MB with two decimals; the caller adds the unit. */
    fun getTotalCacheSize(context: Context): String {
        val bytes = dirs(context).sumOf { dir -> dir.walk().filter(File::isFile).sumOf { it.length() } }
        // Locale.US keeps the decimal point a dot: 3,670,016 bytes shows as 3.50.
        return String.format(Locale.US, "%.2f", bytes / 1024.0 / 1024.0)
    }
}
