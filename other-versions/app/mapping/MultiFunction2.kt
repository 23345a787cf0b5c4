/*
 * Adapts two-argument operations to Function2 through a kind code. Kinds 0 and 1 build serializers
 * for a class with type arguments. Kinds 2 and 3 are accumulator steps in the shape of a fold over
 * coroutine context elements. Kinds 4 to 8 forward both arguments to static helpers, and any other
 * kind pairs the arguments. The file-level suppression lets the code construct CombinedContext,
 * which is internal to the standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapping

import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

import lookup.SerializerLookup

import modules.Modules

class MultiFunction2(
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when(kind){
            0 -> {
                val c: KClass<*>    = p0 as KClass<*>         // unwrap first arg
                val list: List<*>   = p1 as List<*>           // unwrap second arg
                // The argument serializers come from Modules.DEFAULT. The !! turns a null result
                // into a NullPointerException before the class lookup runs.
                val arrayList       = SerializerLookup.serializersForParameters(Modules.DEFAULT, list, true)!!
                return SerializerLookup.parametrizedSerializerOrNull(c, arrayList, TypeListFunction(list, 0))
            }
            1 -> {
                val c: KClass<*>    = p0 as KClass<*>
                val list: List<*>   = p1 as List<*>
                val arrayList       = SerializerLookup.serializersForParameters(Modules.DEFAULT, list, true)!!
                // Identical to kind 0 except that it passes 1 to TypeListFunction and wraps a
                // found serializer as nullable.
                val b               = SerializerLookup.parametrizedSerializerOrNull(c, arrayList, TypeListFunction(list, 1))
                return if (b != null) SerializerLookup.nullable(b) else null
            }
            2 -> {
                val s: String                = p0 as String                              // unwrap first arg
                val element: CoroutineContext.Element = p1 as CoroutineContext.Element   // unwrap second arg
                // Joins elements with a comma and a space, with the first one standing alone.
                // Folding A and then B from "" gives "A" and then "A, B".
                return if (s.length == 0) element.toString() else "$s, $element"
            }
            3 -> {
                // adds the element to the accumulated context, keeping the interceptor last
                val acc: CoroutineContext = p0 as CoroutineContext                       // accumulator
                val element: CoroutineContext.Element = p1 as CoroutineContext.Element   // element
                // Removing the element's key first makes a later element replace an earlier one
                // with the same key instead of adding a duplicate. The === checks work because
                // EmptyCoroutineContext is a single object.
                val removed = acc.minusKey(element.key)
                return if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(
                                CombinedContext(left, element),
                                interceptor,
                            )
                        }
                    }
                }
            }
            4 -> {
                return CoroutineContextKt.c(p0 as Boolean?, p1 as CoroutineContext.Element)
            }
            5 -> {
                return CoroutineContextKt.b(p0 as CoroutineContext, p1 as CoroutineContext.Element)
            }
            6 -> {
                return ConcurrentWeakMap.a(p0, p1)
            }
            7 -> {
                return ConcurrentWeakMap.b(p0, p1)
            }
            8 -> {
                return SafeCollector.a(p0 as Int?, p1 as CoroutineContext.Element)
            }
            else -> {
                return Pair(p0, p1)
            }
        }
    }
}
