package unnamed

import android.util.SparseArray
import com.bykv.vk.openvk.api.proto.ValueSet

/**
 * Builds the ad SDK's ValueSet: call arguments keyed by int.
 */
class ValueSetBuilder private constructor() {
    private val values = SparseArray<Any?>()

    fun add(key: Int, value: Int): ValueSetBuilder = apply { values.put(key, value) }

    /**
     * The builder's array is cloned, so a later add does not change a ValueSet already built.
     */
    fun build(): ValueSet = MapValueSet(values.clone())

    private class MapValueSet(private val values: SparseArray<Any?>) : ValueSet {
        // A missing key, or a value of another class, reads as null.
        override fun <T> objectValue(key: Int, cls: Class<T>): T? = values.get(key)?.let { if (cls.isInstance(it)) cls.cast(it) else null }
        // Any Number converts, so an int added reads through floatValue too: 3 gives 3.0f. Missing
        // or non-number values read as 0.
        override fun intValue(key: Int): Int = (values.get(key) as? Number)?.toInt() ?: 0
        override fun floatValue(key: Int): Float = (values.get(key) as? Number)?.toFloat() ?: 0f
        override fun longValue(key: Int): Long = (values.get(key) as? Number)?.toLong() ?: 0L
    }

    companion object {
        @JvmField
        val DEFAULT: ValueSet = ValueSetBuilder().build()

        @JvmStatic
        fun create(): ValueSetBuilder = ValueSetBuilder()
    }
}
