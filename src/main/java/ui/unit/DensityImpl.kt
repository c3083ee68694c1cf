package ui.unit

import androidx.compose.ui.unit.Density

/**
 * Immutable [Density] holding a density and a font scale.
 */
internal data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density {
    /**
     * 300 px at density 2.0 gives 150 dp.
     */
    fun toDp(px: Float): Float = px / density

    /**
     * 150 dp at density 2.0 gives 300 px.
     */
    fun toPx(dp: Float): Float = density * dp

    fun toDp(px: Int): Float = px / density
}
