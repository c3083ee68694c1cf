/*
 * Wraps the app's drawable resources as composable Image calls, so screens place an icon by
 * calling a function instead of repeating resource ids and content descriptions. Most functions
 * pass the caller's Modifier and an optional ColorFilter straight through to Image. The tinted
 * variants instead build their own SrcIn filter from the current MaterialTheme colors, so they
 * follow the active theme and take no filter argument. The two badge functions put a tinted 16dp
 * icon at the centre of a 36dp circle, and the caller's modifier stays on the outer Box. Nothing
 * is stored; each call reads its painter and theme colours during composition.
 */
package app.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.badgeBackground
import app.theme.errorColor
import com.dravitro.worker.R

@Composable
fun basketIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_basket), "Basket", modifier, colorFilter = colorFilter)
}

@Composable
fun basketHoverIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    // Loads a separate hover drawable but reuses the "Basket" description, so accessibility
    // services announce both states the same way.
    Image(
        painter = painterResource(R.drawable.ic_basket_hover),
        contentDescription = "Basket",
        modifier = modifier,
        colorFilter = colorFilter,
    )
}

@Composable
fun backIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_back), "Back", modifier, colorFilter = colorFilter)
}

@Composable
fun automaticIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(
        painterResource(R.drawable.ic_automatic),
        "Automatic",
        modifier,
        colorFilter = colorFilter,
    )
}

@Composable
fun workerIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_worker), "Worker", modifier, colorFilter = colorFilter)
}

@Composable
fun workerHoverIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    // Like basketHoverIcon, the hover state shares the plain icon's "Worker" description.
    Image(
        painterResource(R.drawable.ic_worker_hover),
        "Worker",
        modifier,
        colorFilter = colorFilter,
    )
}

@Composable
fun waiterIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.waiter_icon), "Waiter", modifier, colorFilter = colorFilter)
}

@Composable
fun userIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_user), "User", modifier, colorFilter = colorFilter)
}

@Composable
fun moonIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_moon), "Moon", modifier, colorFilter = colorFilter)
}

@Composable
fun sunIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_sun), "Sun", modifier, colorFilter = colorFilter)
}

@Composable
fun bonusesIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_bonuses), "Bonuses", modifier, colorFilter = colorFilter)
}

@Composable
fun bonusesMainIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    // Unlike the short single-word descriptions elsewhere, this one reads "Bonuses main image".
    Image(
        painterResource(R.drawable.ic_bonuses_main),
        "Bonuses main image",
        modifier,
        colorFilter = colorFilter,
    )
}

@Composable
fun qrCodeIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_qrcode), "QRCode", modifier, colorFilter = colorFilter)
}

@Composable
fun timeIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_time), "Time", modifier, colorFilter = colorFilter)
}

@Composable
fun timeHoverIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    // Shares the "Time" description with timeIcon; only the drawable differs.
    Image(painterResource(R.drawable.ic_time_hover), "Time", modifier, colorFilter = colorFilter)
}

@Composable
fun cashIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_cash), "Cash", modifier, colorFilter = colorFilter)
}

@Composable
fun cardIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_card), "Card", modifier, colorFilter = colorFilter)
}

@Composable
fun checkIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_check), "Check", modifier, colorFilter = colorFilter)
}

@Composable
fun crossIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_cross), "Cross", modifier, colorFilter = colorFilter)
}

@Composable
fun gearIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_gear), "Gear", modifier, colorFilter = colorFilter)
}

@Composable
fun infoIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(
        painterResource(R.drawable.ic_info_round),
        "Info icon",
        modifier,
        colorFilter = colorFilter,
    )
}

@Composable
fun searchIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_search), "Search", modifier, colorFilter = colorFilter)
}

@Composable
fun commentIcon(modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_comment), "Comment", modifier, colorFilter = colorFilter)
}

// Error Icon
@Composable
fun tintedErrorIcon(modifier: Modifier = Modifier) {
    // Reading the colour from MaterialTheme during composition means the tint follows a theme
    // switch without the caller passing anything.
    val tint = MaterialTheme.colors.errorColor
    // SrcIn keeps the drawable's alpha as the shape and replaces its colour with the tint, so
    // opaque pixels take the error colour and transparent ones stay clear.
    val filter = ColorFilter.tint(tint, BlendMode.SrcIn)

    Image(
        painterResource(R.drawable.ic_error),
        "Error",
        modifier = modifier,
        colorFilter = filter,
    )
}

@Composable
fun tintedPhoneIcon(modifier: Modifier = Modifier) {
    // Uses the theme's primary colour, unlike the other tinted icons, which use errorColor or the
    // check tints.
    val tint = MaterialTheme.colors.primary
    val filter = ColorFilter.tint(tint, BlendMode.SrcIn)

    Image(
        painter = painterResource(R.drawable.ic_phone),
        contentDescription = "Phone",
        modifier = modifier,
        colorFilter = filter,
    )
}

@Composable
fun cardPaymentIcon(modifier: Modifier = Modifier) {
    // No colorFilter parameter, so the payment drawable always shows its own colours; it shares
    // the "Card" description with cardIcon.
    Image(
        painterResource(R.drawable.ic_payment_card),
        "Card",
        modifier,
    )
}

@Composable
fun cashPaymentIcon(modifier: Modifier = Modifier) {
    Image(
        painterResource(R.drawable.ic_payment_cash),
        "Cash",
        modifier,
    )
}

@Composable
fun crossBadge(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so anything it adds, such as padding, sits
    // outside the 36dp circle.
    Box(
        modifier =
            modifier
                .size(36.dp)
                .background(MaterialTheme.colors.badgeBackground, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The inner icon gets a 16dp modifier of its own; the caller's modifier stays on the badge.
        tintedCrossIcon(modifier = Modifier.size(16.dp))
    }
}

@Composable
fun tintedCrossIcon(modifier: Modifier = Modifier) {
    // Same drawable as crossIcon, but the error-colour tint is fixed here, so callers can't
    // recolour it.
    val tint = MaterialTheme.colors.errorColor
    val filter = ColorFilter.tint(tint, BlendMode.SrcIn)
    Image(
        painterResource(R.drawable.ic_cross),
        "Cross",
        modifier = modifier,
        colorFilter = filter,
    )
}

@Composable
fun errorLabel(modifier: Modifier = Modifier) {
    // Draws the default drawable untinted, and callers can't pass a filter.
    Image(
        painterResource(R.drawable.ic_default),
        "Ошибка",
        modifier,
    )
}

/**
 * Same 36dp badge layout as crossBadge, holding the check mark instead of the cross.
 */
@Composable
fun checkBadge(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .size(36.dp)
                .background(MaterialTheme.colors.badgeBackground, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A 16dp icon centred in the 36dp box leaves (36 - 16) / 2 = 10dp of background on every
        // side.
        tintedCheckIcon(modifier = Modifier.size(16.dp))
    }
}

@Composable
fun tintedCheckIcon(modifier: Modifier = Modifier) {
    // The theme's isLight flag picks the tint, checkLightTint for light colours and checkDarkTint
    // for dark, and it is read again on every recomposition.
    val tint =
        if (MaterialTheme.colors.isLight) checkLightTint else checkDarkTint
    val filter = ColorFilter.tint(tint, BlendMode.SrcIn)
    Image(
        painterResource(R.drawable.ic_check),
        "Check",
        modifier = modifier,
        colorFilter = filter,
    )
}
