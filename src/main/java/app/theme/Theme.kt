/*
 * AppTheme picks one of two Material 2 palettes, derives a Material 3 scheme from it and provides
 * both, with onBackground as the content colour, to everything inside. Screens then read colours
 * through Colors extensions, many of which choose a light or dark constant by isLight. Text styles
 * come from Typography and M3Typography extensions that build plain TextStyles from a size, weight
 * and colour; none of them reads the theme's own typography values.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalContentColor as M3LocalContentColor
import androidx.compose.material3.MaterialTheme as M3MaterialTheme
import androidx.compose.material3.Typography as M3Typography

// The app's light and dark theme, and the named colours and text styles the screens read from
// MaterialTheme. PinInput, PinLabel and the login screens read the Material 3 theme, which gets the
// same colours.

private val Accent = Color(0xFF3A6FD9)
private val AccentDark = Color(0xFF6F97E8)
private val GrayF6 = Color(0xFFF6F6F6)
private val Gray91 = Color(0xFF919191)
/**
 * Public so screens can use them directly; DarkSurface is also the dark side of many picked
 * colours.
 */
val DarkSurface = Color(0xFF2C2C2E)
/**
 * LightTextColor also serves as the dark palette's surface.
 */
val LightTextColor = Color(0xFF1C1C1E)
val DarkTextColor = Color.White

/**
 * One accent fills primary, primaryVariant and secondary, so all three match.
 */
private val LightColors = lightColors(
    primary = Accent, primaryVariant = Accent, secondary = Accent, background = GrayF6,
    surface = Color.White, error = Color(0xFFEB5757), onBackground = LightTextColor, onSurface = LightTextColor,
)
/**
 * Same layout as the light palette, with the lighter accent and white text.
 */
private val DarkColors = darkColors(
    primary = AccentDark, primaryVariant = AccentDark, secondary = AccentDark, background = Color(0xFF121212),
    surface = LightTextColor, error = Color(0xFFFF6B6B), onBackground = DarkTextColor, onSurface = DarkTextColor,
)

/**
 * Starts from the Material 3 default light or dark scheme, matching isLight, and overwrites only
 * the listed slots; every other M3 role keeps its default. surfaceVariant becomes the grey that
 * cardGrey returns.
 */
private fun Colors.toScheme(): ColorScheme {
    val scheme = if (isLight) lightColorScheme() else darkColorScheme()
    return scheme.copy(
        primary = primary, background = background, surface = surface, error = error,
        onBackground = onBackground, onSurface = onSurface, surfaceVariant = pick(GrayF6, DarkSurface),
    )
}

@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // darkTheme is already a Boolean, so a stored null (follow the system) has to be resolved to
    // light or dark before this is called.
    val colors = if (darkTheme) DarkColors else LightColors
    MaterialTheme(colors = colors) {
        // Nested inside the Material 2 theme so content sees both themes at once.
        M3MaterialTheme(colorScheme = colors.toScheme()) {
            // Both content-colour locals get onBackground, so text with no colour of its own takes
            // the palette's onBackground in either library.
            CompositionLocalProvider(
                LocalContentColor provides colors.onBackground,
                M3LocalContentColor provides colors.onBackground,
                content = content,
            )
        }
    }
}

/** Theme access for code that reads `Theme.colors` and `Theme.typography`. */
object Theme {
    /**
     * Getters forward to MaterialTheme and so can only be read inside composition.
     */
    val colors: Colors @Composable @ReadOnlyComposable get() = MaterialTheme.colors
    val typography: Typography @Composable @ReadOnlyComposable get() = MaterialTheme.typography
}

/**
 * Chooses by the receiver's isLight, which lightColors sets true and darkColors false.
 */
private fun Colors.pick(light: Color, dark: Color) = if (isLight) light else dark

val Colors.backgroundPrimary get() = surface
val Colors.badgeBackground get() = pick(GrayF6, DarkSurface)
val Colors.buttonBackground get() = pick(GrayF6, DarkSurface)
val Colors.buttonContent get() = primary
val Colors.dialogBackground get() = pick(Color.White, DarkSurface)
val Colors.dividerColor get() = pick(Color(0xFFE5E5E5), Color(0xFF3A3A3C))
val Colors.errorColor get() = error
val Colors.itemBackground get() = pick(GrayF6, DarkSurface)
val Colors.progress get() = primary
/**
 * Fixed white in both palettes.
 */
val Colors.progressOnDim get() = Color.White
val Colors.iconColor get() = pick(Color(0xFFC7C7CC), Color(0xFF48484A))
val Colors.iconTint get() = onSurface
val Colors.avatarBackground get() = pick(GrayF6, DarkSurface)
val Colors.grayF6 get() = pick(GrayF6, DarkSurface)
/**
 * Not theme-aware: the same grey in light and dark.
 */
val Colors.gray91 get() = Gray91
fun Colors.unselectedColor() = pick(Gray91, Color(0xFF8E8E93))
fun Colors.getBackground() = pick(Color.White, DarkSurface)

/** The grey card behind PIN digits and info labels. */
val ColorScheme.cardGrey get() = surfaceVariant

/**
 * Each call builds a new TextStyle; with an unspecified colour, the text falls back to the local
 * content colour.
 */
private fun style(size: Int, weight: FontWeight = FontWeight.Normal, color: Color = Color.Unspecified) =
    TextStyle(fontSize = size.sp, fontWeight = weight, color = color)

/**
 * Shared instances reused by both the Typography and the M3Typography extensions, so both
 * libraries get identical styles.
 */
private val TitleStyle = style(20, FontWeight.Bold)
private val BodyStyle = style(14)
private val CaptionStyle = style(12, color = Gray91)
private val LinkStyle = style(14, FontWeight.Bold, Accent)
private val PinLabelStyle = style(14)

/**
 * Each getter ignores the receiver's own styles and builds a fresh TextStyle on every read; for
 * example bodyText is 16 sp, normal weight, unspecified colour.
 */
val Typography.bodyText get() = style(16)
val Typography.hintText get() = style(16, color = Gray91)
val Typography.titleText get() = style(18, FontWeight.SemiBold)
val Typography.buttonText get() = style(16, FontWeight.Medium)
val Typography.labelBold get() = style(16, FontWeight.SemiBold)
/**
 * copy keeps the 16 sp size and adds centred alignment.
 */
val Typography.labelReg get() = style(16).copy(textAlign = TextAlign.Center)
val Typography.bodyReg get() = style(14)
val Typography.buttonBold get() = style(16, FontWeight.Bold)
val Typography.actionButton get() = style(16, FontWeight.Bold)
val Typography.headline get() = style(24, FontWeight.Bold)
val Typography.subheadline get() = style(16, FontWeight.Medium)
/**
 * Gray91 is baked in, so these captions stay the same grey in dark mode.
 */
val Typography.secondaryLabel get() = style(14, color = Gray91)
val Typography.sectionTitle get() = style(18, FontWeight.Bold)
val Typography.successTitle get() = style(18, FontWeight.SemiBold)
val Typography.badgeText get() = style(12, FontWeight.Medium)
fun Typography.emptyMessage() = style(16).copy(textAlign = TextAlign.Center)
fun Typography.screenTitle() = style(24, FontWeight.Bold)
val Typography.itemTitle get() = style(16, FontWeight.Medium)
val Typography.itemSubtitle get() = style(14, color = Gray91)
val Typography.title get() = style(16, FontWeight.Bold)
val Typography.body get() = style(14)
val Typography.subtitle get() = style(16, FontWeight.Medium)
val Typography.label get() = style(12, color = Gray91)
val Typography.titleStyle get() = TitleStyle
val Typography.bodyStyle get() = BodyStyle
val Typography.captionStyle get() = CaptionStyle
val Typography.linkStyle get() = LinkStyle
val Typography.pinLabelStyle get() = PinLabelStyle

/**
 * pinDigitStyle is the only one of these built fresh; the rest return the shared vals.
 */
val M3Typography.pinDigitStyle get() = style(24, FontWeight.Bold)
val M3Typography.pinLabelStyle get() = PinLabelStyle
val M3Typography.titleStyle get() = TitleStyle
val M3Typography.bodyStyle get() = BodyStyle
val M3Typography.captionStyle get() = CaptionStyle
val M3Typography.linkStyle get() = LinkStyle
