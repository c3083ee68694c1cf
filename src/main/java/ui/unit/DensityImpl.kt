package ui.unit

import metrics.DensityDefaults

/**
 * Immutable [Density] holding a density and a font scale.
 */
internal data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density {
    override fun toDpSize(packedValue: Long): Long = DensityDefaults.toDpSize(packedValue, this)

    /**
     * 300 px at density 2.0 gives 150 dp.
     */
    override fun toDp(px: Float): Float = px / density

    /**
     * 150 dp at density 2.0 gives 300 px.
     */
    override fun toPx(dp: Float): Float = density * dp

    override fun toDp(px: Int): Float = px / density

    override fun roundToPx(dp: Float): Int = DensityDefaults.roundToPx(dp, this)

    override fun toSize(packedValue: Long): Float = DensityDefaults.toSize(packedValue, this)

    override fun toSp(packedValue: Long): Long = DensityDefaults.toSp(packedValue, this)
}
