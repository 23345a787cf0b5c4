/*
 * Implements a two-argument function whose behaviour is picked by the kind value given at
 * construction. The captured target is cast to whatever that branch needs. Kinds 0 to 2 pass the
 * arguments straight to other calls. Kinds 3 and above search a character sequence from a start
 * index for a delimiter and return the match position paired with the delimiter length, or null
 * when nothing is found.
 */
package com.britefen.appsmarket.ui.details

import g2.i
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt

// Two-argument function whose behaviour is selected by kind; target is the captured value.
class DispatchingFunction(private val target: Any, private val kind: Int) :
    (Any?, Any?) -> Any?{
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts its arguments unchecked, so a caller that passes the wrong types for
        // its kind gets a ClassCastException rather than null.
        return when (kind) {
            0 -> (target as AppDetailsActivity).openScreenshot(p1 as Int, p2 as String)
            1 -> SafeCollector_commonKt.a(target as SafeCollector<*>, p1 as Int, p2 as i)
            // The second argument may be null here, because the cast is to a nullable Throwable.
            2 -> FutureKt.c(target as CompletableDeferred<Any?>, p1, p2 as Throwable?)
            3 -> {
                val s = p2 as Int
                val chars = target as CharArray
                val string = p1 as CharSequence
                // Next position of any delimiter char, paired with the delimiter length.
                val index = string.indexOfAny(chars, s, false)
                // Single characters always match with length 1, for example chars ['-', ','] in
                // "a,b-c" from 0 give Pair(1, 1).
                if (index < 0) null else Pair(index, 1)
            }
            else -> {
                val s = p2 as Int
                val strings = target as List<*>
                val charSequence = p1 as CharSequence
                // First delimiter string found at or after the start index.
                val found: Pair<Int, String>? = if (strings.size == 1) {
                    val single = strings.single() as String
                    val index = charSequence.indexOf(single, s, false)
                    if (index < 0) null else Pair(index, single)
                } else {
                    // A negative start index is clamped to 0, and a start past the sequence length
                    // gives an empty range and therefore null.
                    val startIndex = if (s < 0) 0 else s
                    val range = IntProgression.fromClosedRange(
                        startIndex, charSequence.length, 1)
                    if (charSequence is String) {
                        if ((range.step > 0 && startIndex <= range.last) ||
                            (range.step < 0 && range.last <= startIndex)) {
                            var currentIndex = startIndex
                            var result: Pair<Int, String>? = null
                            while (true) {
                                // At each position, list order decides between delimiters that
                                // both match, for example ["ab", "a"] on "xxab" from 0 returns
                                // Pair(2, "ab"), not "a".
                                val matchingString = strings.firstOrNull { str ->
                                    val candidate = str as String
                                    candidate.regionMatches(0, charSequence, currentIndex, candidate.length, false)
                                } as String?
                                if (matchingString != null) {
                                    result = Pair(currentIndex, matchingString)
                                    break
                                }
                                if (currentIndex == range.last) break
                                currentIndex += range.step
                            }
                            result
                        } else null
                    } else {
                        if ((range.step > 0 && startIndex <= range.last) ||
                            (range.step < 0 && range.last <= startIndex)) {
                            var currentIndex = startIndex
                            var result: Pair<Int, String>? = null
                            while (true) {
                                val matchingString = strings.firstOrNull { str ->
                                    val candidate = str as String
                                    candidate.regionMatches(0, charSequence, currentIndex, candidate.length, false)
                                } as String?
                                if (matchingString != null) {
                                    result = Pair(currentIndex, matchingString)
                                    break
                                }
                                if (currentIndex == range.last) break
                                currentIndex += range.step
                            }
                            result
                        } else null
                    }
                }
                // The matched string is reduced to its length, so ["ab", "a"] on "xxab" yields
                // Pair(2, 2).
                found?.let { (index, match) ->
                    Pair(index, match.length)
                }
            }
        }

    }

}
