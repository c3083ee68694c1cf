package ui.unit

/**
 * A density-independent length; NaN stands for an unspecified value.
 */
inline class Dp(val value: Float) : Comparable<Dp> {

    /**
     * Float.compareTo ranks NaN above every value, so Unspecified sorts last.
     */
    override operator fun compareTo(other: Dp): Int = value.compareTo(other.value)

    override fun toString(): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
