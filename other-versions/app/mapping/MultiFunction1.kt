/*
 * Adapts one-argument operations to Function1 through a kind code fixed at construction. invoke
 * casts its argument to the type that kind expects, then either computes the result inline or
 * forwards it to one static helper. Kinds 0 and 1 look up a serializer for a class, kind 2 fills a
 * descriptor builder, kind 3 formats a map entry, kind 15 yields an iterator, and kind 16 returns
 * its argument. Any code outside 0 to 16 reports whether the argument is null. A mismatched
 * argument fails at the cast inside invoke.
 */
package app.mapping

import android.animation.Animator

import androidx.core.animation.AnimatorKt
import androidx.datastore.core.CorruptionException
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import androidx.sqlite.SQLiteStatement

import com.google.firebase.sessions.FirebaseSessionsComponent

import descriptors.DeferredDescriptor
import descriptors.DescriptorBuilder

import elements.ClassInfo
import elements.ElementDescriptors

import jsontree.JsonValue

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl

import lookup.SerializerLookup

import quoting.StringQuoting

/**
 * kind is not checked at construction, so an unknown value reaches the null test in invoke instead
 * of failing.
 */
class MultiFunction1(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val c: KClass<*> = p0 as KClass<*>           // unwrap first arg
                // A registered serializer wins. Only when none is found does an interface class
                // get an InterfaceSerializer, and any other class yields null.
                val b = SerializerLookup.serializerOrNull(c) ?: if (ClassInfo.isInterface(c)) InterfaceSerializer(c) else null
                return b
            }
            1 -> {
                val c: KClass<*> = p0 as KClass<*>
                val b = SerializerLookup.serializerOrNull(c) ?: if (ClassInfo.isInterface(c)) InterfaceSerializer(c) else null
                // The lookup matches kind 0, but a found serializer is wrapped by
                // SerializerLookup.nullable, while null stays null.
                return if (b != null) SerializerLookup.nullable(b) else null
            }
            2 -> {
                val a: DescriptorBuilder = p0 as DescriptorBuilder         // unwrap first arg
                // Registers five named elements, each with a DeferredDescriptor over
                // ElementDescriptors with its own index from 1 to 5. The result is Unit because
                // only the effect on the builder matters.
                DescriptorBuilder.element(a, "JsonPrimitive", DeferredDescriptor(ElementDescriptors(1)))
                DescriptorBuilder.element(a, "JsonNull", DeferredDescriptor(ElementDescriptors(2)))
                DescriptorBuilder.element(a, "JsonLiteral", DeferredDescriptor(ElementDescriptors(3)))
                DescriptorBuilder.element(a, "JsonObject", DeferredDescriptor(ElementDescriptors(4)))
                DescriptorBuilder.element(a, "JsonArray", DeferredDescriptor(ElementDescriptors(5)))
                return Unit
            }
            3 -> {
                val entry = p0 as Map.Entry<String, JsonValue>
                val (key, value) = entry
                val builder = StringBuilder()
                StringQuoting.appendQuoted(builder, key)
                builder.append(':')
                // StringBuilder.append(Any) writes the value's toString(), so the key goes through
                // quoting but the value does not.
                builder.append(value)
                val text = builder.toString()
                return text
            }
            4 -> {
                return AnimatorKt.b(p0 as Animator)
            }
            5 -> {
                return AnimatorKt.a(p0 as Animator)
            }
            6 -> {
                return RoomRawQuery.a(p0 as SQLiteStatement)
            }
            7 -> {
                return TransactorKt.a(p0 as SQLiteStatement)
            }
            8 -> {
                return TriggerBasedInvalidationTracker.c(p0 as SQLiteStatement)
            }
            9 -> {
                return SavedStateConfig_androidKt.a(p0 as List<*>)
            }
            10 -> {
                // The nullable cast lets a null exception pass through to the helper.
                return FirebaseSessionsComponent.MainModule.Companion.c(p0 as CorruptionException?)
            }
            11 -> {
                // no argument is accepted: null fails the parameter check, anything else the cast
                if (p0 == null) throw NullPointerException("Parameter specified as non-null is null: parameter it")
                throw ClassCastException()
            }
            12 -> {
                return CoroutineDispatcher.Key.a(p0 as CoroutineContext.Element)
            }
            13 -> {
                return ExecutorCoroutineDispatcher.Key.a(p0 as CoroutineContext.Element)
            }
            14 -> {
                val owner = p0 as DebugProbesImpl.CoroutineOwner<*>
                return DebugProbesImpl.b(owner)
            }
            15 -> {
                val sequence: Sequence<*> = p0 as Sequence<*>            // unwrap first (and only) arg
                // Each call asks the sequence for a new iterator.
                return sequence.iterator()
            }
            16 -> return p0
            else -> {
                // Reached for any kind outside 0 to 16, including negative values. Returns true
                // only for a null argument.
                return (p0 == null)
            }
        }
    }
}
