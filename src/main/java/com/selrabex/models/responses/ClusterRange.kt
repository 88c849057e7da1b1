package com.selrabex.models.responses

import kotlin.ranges.ClosedRange

class ClusterRange(
    override val start: Int,
    val endExclusive: Int? = null,
) : ClosedRange<Int> {
    /**
     * A null endExclusive gives a single-value range; start 3, endExclusive 6 gives 3..5.
     */
    override val endInclusive: Int
        get() = endExclusive?.minus(1) ?: start

    // Ranges are considered equal when they share the same start
    override fun equals(other: Any?) =
        (other as? ClusterRange)?.let { start == it.start } ?: false

    override fun hashCode(): Int {
        return start.hashCode()
    }
}
