/*
 * Renders a screen's label as 11 sp text at weight 700; with no colour set, it takes the content
 * colour supplied by the enclosing navigation item.
 */
package app.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.navigation2.Screen

@Composable
internal fun ScreenLabel(
    screen: Screen
) {
    Text(
        text = screen.label,
        fontSize = 11.sp,
        fontWeight = FontWeight.W700,
    )
}
