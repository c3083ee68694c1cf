package app.icons

import androidx.compose.ui.graphics.Color

/** Every icon the app draws, one per branch of [drawIcon]. */
enum class IconSource {
    /**
     * Each value has its own branch in drawIcon, so a value added here needs a branch there too.
     */
    DEFAULT, PAYMENT_CARD, PAYMENT_CASH, PAYMENT_CHECK, TIME, CHECK, CHECK_GREEN, CROSS, CROSS_RED,
    CROSS_HOVER_RED, TIME_HOVER, BACK, CARD, CASH, USER, COMMENT, MOON, SUN, BASKET, BASKET_HOVER,
    BONUSES, WORKER, WAITER, WORKER_HOVER, SEARCH, GEAR, RAIDEN_WORKER_LOGO, RAIDEN_UPDATE, WARNING,
    PACKAGE, PHONE, CHECK_GREEN_CIRCLE, CROSS_RED_CIRCLE, AUTOMATIC, QR_CODE, NOT_CONTENT, INFO_ROUND,
}

/** Tints of the green check mark (tintedCheckIcon) in the light and the dark theme. */
val checkLightTint = Color(0xFF27AE60)
/**
 * The dark-theme tint is the lighter of the two greens.
 */
val checkDarkTint = Color(0xFF6FCF97)
