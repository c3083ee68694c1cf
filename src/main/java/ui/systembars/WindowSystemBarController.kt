/*
 * Applies colors and icon appearance to a window's status and navigation bars through
 * WindowInsetsControllerCompat. With no window, the insets controller is null and every call does
 * nothing. Both bars follow the same order: set the icon appearance, read it back, then apply
 * either the raw color or the transformed one.
 */
package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

internal class WindowSystemBarController(view: View, window: Window?) :
    SystemBarController {

    private val window: Window? = window
    private val insetsController = window?.let { WindowInsetsControllerCompat(it, view) }

    override fun setSystemBarColors(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        colorTransformForLightContent: (Color) -> Color
    ) {
        // The same color, icon choice and transform go to both bars.
        setStatusBarColor(color, darkIcons, colorTransformForLightContent)
        setNavigationBarColor(
            color,
            darkIcons,
            isNavigationBarContrastEnforced,
            colorTransformForLightContent
        )
    }

    private fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        colorTransformForLightContent: (Color) -> Color
    ) {
        insetsController?.isAppearanceLightStatusBars = darkIcons

        window?.let { window ->
            val isDefaultIconsColor = insetsController?.isAppearanceLightStatusBars == true
            window.statusBarColor =
                if (darkIcons && !isDefaultIconsColor)
                    colorTransformForLightContent(color).toArgb()
                else
                    color.toArgb()
        }
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        colorTransformForLightContent: (Color) -> Color
    ) {
        insetsController?.isAppearanceLightNavigationBars = darkIcons

        window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = isNavigationBarContrastEnforced
            }

            val isDefaultIconsColor = insetsController?.isAppearanceLightNavigationBars == true
            window.navigationBarColor =
                if (darkIcons && !isDefaultIconsColor)
                    colorTransformForLightContent(color).toArgb()
                else
                    color.toArgb()
        }
    }
}
