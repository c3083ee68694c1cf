/*
 * Two calls share one parameter list: setSystemBarColors covers both bars, and
 * setNavigationBarColor covers the navigation bar alone.
 */
package ui.systembars

import androidx.compose.ui.graphics.Color

/**
 * Colours the window's status and navigation bars.
 */
internal interface SystemBarController {
    fun setSystemBarColors(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        colorTransformForLightContent: (Color) -> Color
    )

    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        colorTransformForLightContent: (Color) -> Color
    )
}
