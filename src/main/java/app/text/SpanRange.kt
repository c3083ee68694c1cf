/*
 * Records a span with the start and end offsets it covers, and compares and hashes by all three
 * values together.
 */
package app.text

import android.text.style.MetricAffectingSpan

internal class SpanRange(start: Int, end: Int, span: MetricAffectingSpan) {
    /**
     * Kept as Any, so equality depends on the span's own equals.
     */
    val span: Any = span
    val start: Int = start
    val end: Int = end

    override fun toString(): String = "SpanRange(span=$span, start=$start, end=$end)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanRange) return false
        return span == other.span && start == other.start && end == other.end
    }

    override fun hashCode(): Int = (span.hashCode() * 31 + start) * 31 + end
}
