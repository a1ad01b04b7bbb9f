package com.gardevex.baselib.http.utils

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/** The shared Gson and the lookup of a callback's generic type. */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson

    /**
     * The type that [cls]'s hierarchy binds to [base]'s first type parameter, following type
     * variables through generic subclasses; Object when it stays unbound.
     */
    @JvmStatic
    fun typeArgument(cls: Class<*>, base: Class<*>): Type {
        val bound = HashMap<TypeVariable<*>, Type>()
        var type: Type? = cls
        while (type != null) {
            val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
            if (type is ParameterizedType) {
                raw.typeParameters.forEachIndexed { i, v ->
                    val arg = type.actualTypeArguments[i]
                    bound[v] = if (arg is TypeVariable<*>) bound[arg] ?: arg else arg
                }
            }
            if (raw == base) {
                val t = bound[raw.typeParameters[0]]
                return if (t == null || t is TypeVariable<*>) Any::class.java else t
            }
            type = raw.genericSuperclass
        }
        return Any::class.java
    }
}
