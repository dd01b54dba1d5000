/*
 * Stand-in for JetpackMvvm's view-model class lookup (me.hgj.jetpackmvvm), which no registry here
 * serves: the first type argument of the object's generic superclass.
 */
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}
