/*
 * Resolves a color resource against the context's current theme and wraps the resulting ARGB int
 * as a Compose Color.
 */
package app.theme

import android.content.Context

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

object ColorResolver {
    fun getColor(
        context: Context,
        @ColorRes colorRes: Int,
    ): Color {
        val colorInt = context.resources.getColor(colorRes, context.theme)
        return androidx.compose.ui.graphics.Color(colorInt)
    }
}
