// Stand-in for JetpackMvvm's type-argument lookup (me.hgj.jetpackmvvm, the app maker's fork; not served).
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType
import java.lang.reflect.TypeVariable

/**
 * The class that [type] (through its superclasses) gives as type argument [index] of [base],
 * following type variables that classes in between pass on.
 */
fun typeArgument(type: Class<*>, base: Class<*>, index: Int): Class<*> {
    var cls: Class<*> = type
    var known: Map<TypeVariable<*>, Class<*>> = emptyMap()
    while (true) {
        val sup = cls.superclass ?: break
        val generic = cls.genericSuperclass as? ParameterizedType
        val next = HashMap<TypeVariable<*>, Class<*>>()
        generic?.actualTypeArguments?.forEachIndexed { i, arg ->
            val resolved = when (arg) {
                is Class<*> -> arg
                is ParameterizedType -> arg.rawType as Class<*>
                is TypeVariable<*> -> known[arg]
                else -> null
            }
            if (resolved != null) next[sup.typeParameters[i]] = resolved
        }
        if (sup == base) return next[base.typeParameters[index]] ?: break
        cls = sup
        known = next
    }
    error("${type.name} does not give ${base.simpleName} its type argument $index")
}
