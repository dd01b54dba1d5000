/*
 * Property delegate that keeps its value in a WeakReference, so reads return null once the
 * referent is collected, and each assignment replaces the reference.
 */
package com.garrilix.switch_manage.reference

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class KWeakReference<T>(initializer: () -> T?) {
    constructor() : this({ null })
    private var reference: java.lang.ref.WeakReference<T?>? = java.lang.ref.WeakReference(initializer.invoke())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
