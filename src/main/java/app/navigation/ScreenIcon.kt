/*
 * Draws a screen's tab icon, picking the selected or plain drawable and tinting it with the
 * primary colour when selected or the theme's unselected colour otherwise, matching
 * BottomNavContent's item colours.
 */
package app.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import app.icons.drawIcon
import app.navigation2.Screen
import app.theme.unselectedColor

@Composable
internal fun ScreenIcon(
    selected: Boolean,
    screen: Screen,
) {
    val resId = if (selected) screen.selectedIcon else screen.icon
    val color = if (selected) {
        MaterialTheme.colors.primary
    } else {
        MaterialTheme.colors.unselectedColor()
    }
    drawIcon(
        image = resId,
        colorFilter = ColorFilter.tint(color),
    )
}
