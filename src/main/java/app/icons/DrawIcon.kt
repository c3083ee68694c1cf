/*
 * Draws the icon picked by an IconSource value. Most values go to a helper composable, two load
 * drawable resources through painterResource, and three build an ImageVector inline from path data
 * on an 82 by 81 viewport. The inline icons take their fills from MaterialTheme.colors during
 * composition. In each one the base shape is filled in iconColor, and the inner marks are filled
 * in surface after it, so they sit on top. A caller's colorFilter reaches only the helpers that
 * take it as a second argument.
 */
package app.icons

import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.iconColor
import com.dravitro.worker.R

@Composable
fun drawIcon(
    image: IconSource,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null
) {
    // Branches that pass only modifier ignore colorFilter, so a caller's filter has no effect on
    // them. These are DEFAULT, the PAYMENT_ values, the tinted helpers, PHONE, the two circle
    // badges, both resource images and the three inline vectors.
    when (image) {
        IconSource.DEFAULT -> errorLabel(modifier)
        IconSource.PAYMENT_CARD -> cardPaymentIcon(modifier)
        IconSource.PAYMENT_CASH -> cashPaymentIcon(modifier)
        // PAYMENT_CHECK and CHECK_GREEN_CIRCLE both resolve to checkBadge, so changing that
        // function changes both icons.
        IconSource.PAYMENT_CHECK -> checkBadge(modifier)
        IconSource.TIME -> timeIcon(modifier, colorFilter)
        IconSource.CHECK -> checkIcon(modifier, colorFilter)
        IconSource.CHECK_GREEN -> tintedCheckIcon(modifier)
        IconSource.CROSS -> crossIcon(modifier, colorFilter)
        IconSource.CROSS_RED -> tintedCrossIcon(modifier)
        IconSource.CROSS_HOVER_RED -> tintedErrorIcon(modifier)
        IconSource.TIME_HOVER -> timeHoverIcon(modifier, colorFilter)
        IconSource.BACK -> backIcon(modifier, colorFilter)
        IconSource.CARD -> cardIcon(modifier, colorFilter)
        IconSource.CASH -> cashIcon(modifier, colorFilter)
        IconSource.USER -> userIcon(modifier, colorFilter)
        IconSource.COMMENT -> commentIcon(modifier, colorFilter)
        IconSource.MOON -> moonIcon(modifier, colorFilter)
        IconSource.SUN -> sunIcon(modifier, colorFilter)
        IconSource.BASKET -> basketIcon(modifier, colorFilter)
        IconSource.BASKET_HOVER -> basketHoverIcon(modifier, colorFilter)
        IconSource.BONUSES -> bonusesIcon(modifier, colorFilter)
        IconSource.WORKER -> workerIcon(modifier, colorFilter)
        IconSource.WAITER -> waiterIcon(modifier, colorFilter)
        IconSource.WORKER_HOVER -> workerHoverIcon(modifier, colorFilter)
        IconSource.SEARCH -> searchIcon(modifier, colorFilter)
        IconSource.GEAR -> gearIcon(modifier, colorFilter)
        // The drawable is looked up by resource id and drawn without a filter. A null
        // contentDescription leaves the image unlabelled for accessibility services.
        IconSource.RAIDEN_WORKER_LOGO -> Image(
            painter = painterResource(R.drawable.ic_raiden_worker_logo),
            contentDescription = null,
            modifier = modifier
        )
        IconSource.RAIDEN_UPDATE -> Image(
            painter = painterResource(R.drawable.ic_raiden_update),
            contentDescription = null,
            modifier = modifier
        )
        // This vector is rebuilt each time this branch composes. Because its fills read
        // MaterialTheme.colors then, a theme change shows up on the next composition. At the 82 dp
        // default, one viewport unit is 1 dp; if modifier sizes the image to 41 dp wide, each unit
        // draws at about 0.5 dp.
        IconSource.WARNING -> Image(
            imageVector = ImageVector.Builder(
                name = "Warning",
                defaultWidth = 82.dp,
                defaultHeight = 81.dp,
                viewportWidth = 82f,
                viewportHeight = 81f
            ).apply {
                // The triangle is one closed contour with rounded corners near 12,68 at the bottom
                // left, 40.8,19 at the top and 69.5,68 at the bottom right. Since the contour
                // never crosses itself, EvenOdd fills it the same as the default rule.
                path(
                    fill = SolidColor(MaterialTheme.colors.iconColor),
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(22.1757f, 72.9357f)
                    curveTo(20.4522f, 72.9357f, 14.6231f, 72.5747f, 11.9754f, 67.9264f)
                    curveTo(10.6992f, 65.6847f, 9.8922f, 61.8098f, 13.2928f, 56.0812f)
                    lineTo(31.3538f, 25.6477f)
                    curveTo(34.6912f, 20.1473f, 38.3444f, 19.0f, 40.8233f, 19.0f)
                    curveTo(43.3022f, 19.0f, 46.9025f, 20.1344f, 50.0414f, 25.5407f)
                    lineTo(68.1153f, 55.9884f)
                    curveTo(71.5893f, 61.8407f, 70.7618f, 65.8007f, 69.4572f, 68.0927f)
                    curveTo(67.7299f, 71.1258f, 64.1953f, 72.937f, 60.0007f, 72.937f)
                    // The last curve ends at y 72.937 and this line returns to the start at y
                    // 72.9357, so the bottom edge is level to within about a thousandth of a unit.
                    lineTo(22.1757f, 72.9357f)
                    close()
                }
                // The mark is two contours in one path: a rounded bar from y 29.4 to 51.8 and a
                // dot centred near 40.53, 60.58 with radius about 1.3.
                // It is in the surface colour, so it shows on the triangle.
                path(
                    fill = SolidColor(MaterialTheme.colors.surface)
                ) {
                    // The bar's top cap spans x 38.46 to 42.60, about 4.1 units. It narrows to
                    // about 3.7 units (38.69 to 42.37) just above the round bottom at 51.85.
                    moveTo(40.4591f, 29.4043f)
                    curveTo(39.3448f, 29.4043f, 38.4453f, 30.315f, 38.4592f, 31.4292f)
                    lineTo(38.6908f, 50.0322f)
                    curveTo(38.7033f, 51.0387f, 39.5228f, 51.8481f, 40.5294f, 51.8481f)
                    curveTo(41.536f, 51.8481f, 42.3555f, 51.0387f, 42.368f, 50.0322f)
                    lineTo(42.5996f, 31.4292f)
                    curveTo(42.6134f, 30.315f, 41.714f, 29.4043f, 40.5997f, 29.4043f)
                    // This short line closes the 0.14 unit gap between the two top curves, 40.5997
                    // back to 40.4591.
                    horizontalLineTo(40.4591f)
                    close()
                    // The dot is a second closed contour in the same path. Its four curves pass
                    // through its bottom, right, top and left extremes in turn.
                    moveTo(40.5294f, 63.233f)
                    curveTo(42.0427f, 63.233f, 43.1835f, 62.0689f, 43.1835f, 60.5788f)
                    curveTo(43.1835f, 59.0655f, 42.0427f, 57.9247f, 40.5294f, 57.9247f)
                    curveTo(39.0393f, 57.9247f, 37.8752f, 59.0655f, 37.8752f, 60.5788f)
                    curveTo(37.8752f, 62.0689f, 39.0393f, 63.233f, 40.5294f, 63.233f)
                    close()
                }
            }.build(),
            contentDescription = null,
            modifier = modifier
        )
        // There are five paths, drawn in list order: body, tick, handle arc and two straps. The
        // tick must come after the body, or the body would paint over it.
        IconSource.PACKAGE -> Image(
            imageVector = ImageVector.Builder(
                name = "Package",
                defaultWidth = 82.dp,
                defaultHeight = 81.dp,
                viewportWidth = 82f,
                viewportHeight = 81f
            ).apply {
                // The body is a tapered outline with rounded corners. Its top edge runs from x
                // 21.39 to 60.85 at y 22.56, and it widens to the bottom edge at y 75.44.
                path(
                    fill = SolidColor(MaterialTheme.colors.iconColor)
                ) {
                    moveTo(17.2698f, 26.4141f)
                    curveTo(17.4127f, 24.2444f, 19.2142f, 22.5576f, 21.3886f, 22.5576f)
                    horizontalLineTo(60.8506f)
                    curveTo(63.0327f, 22.5576f, 64.8378f, 24.256f, 64.9706f, 26.4341f)
                    lineTo(67.692f, 71.0648f)
                    curveTo(67.8367f, 73.4388f, 65.9504f, 75.4437f, 63.5719f, 75.4437f)
                    horizontalLineTo(18.4495f)
                    curveTo(16.0631f, 75.4437f, 14.1739f, 73.426f, 14.3307f, 71.0447f)
                    lineTo(17.2698f, 26.4141f)
                    close()
                }
                path(
                    fill = SolidColor(MaterialTheme.colors.surface)
                ) {
                    // In the surface colour, so the tick shows on the body.
                    // Tick stroke. The near-zero curves at 138 and 144 form joins less than a
                    // hundredth of a unit wide and are kept so the contour stays continuous.
                    moveTo(30.6818f, 51.0232f)
                    curveTo(30.0257f, 50.3671f, 30.0257f, 49.3034f, 30.6818f, 48.6474f)
                    curveTo(31.3376f, 47.9916f, 32.4008f, 47.9913f, 33.0569f, 48.6467f)
                    lineTo(37.8085f, 53.3929f)
                    curveTo(37.8099f, 53.3943f, 37.8099f, 53.3966f, 37.8085f, 53.398f)
                    // This is the long arm of the tick, rising to the right from the inner corner
                    // near 37.81,53.4 up to 50.87,40.33.
                    lineTo(50.8734f, 40.3331f)
                    curveTo(51.5293f, 39.6772f, 52.5927f, 39.6772f, 53.2486f, 40.3331f)
                    curveTo(53.9044f, 40.989f, 53.9045f, 42.0523f, 53.2486f, 42.7082f)
                    // The underside of the long arm comes back down to the tick's lowest point
                    // near 37.81,58.15, then the short arm returns to the start.
                    lineTo(40.1837f, 55.7748f)
                    lineTo(37.8102f, 58.1482f)
                    curveTo(37.8093f, 58.1491f, 37.8078f, 58.1491f, 37.8068f, 58.1482f)
                    lineTo(30.6818f, 51.0232f)
                    close()
                }
                path(
                    fill = SolidColor(MaterialTheme.colors.iconColor)
                ) {
                    // The handle is a half ring. Its outer edge peaks at y 9.99 and its inner edge
                    // at 13.88, which gives a thickness of about 3.9. That matches the 3.8697
                    // width of the straps below it.
                    moveTo(28.2301f, 22.5585f)
                    curveTo(28.2059f, 20.8484f, 28.5939f, 19.6615f, 29.232f, 18.0747f)
                    curveTo(29.8701f, 16.4879f, 30.8173f, 15.0438f, 32.0187f, 13.8265f)
                    curveTo(33.22f, 12.6091f, 34.6514f, 11.6429f, 36.2296f, 10.9839f)
                    curveTo(37.8079f, 10.3249f, 39.5014f, 9.9864f, 41.2117f, 9.9879f)
                    curveTo(42.922f, 9.9895f, 44.6149f, 10.3312f, 46.1919f, 10.9931f)
                    curveTo(47.7689f, 11.655f, 49.1985f, 12.6239f, 50.3976f, 13.8435f)
                    curveTo(51.5967f, 15.063f, 52.5413f, 16.5088f, 53.1764f, 18.0968f)
                    curveTo(53.8115f, 19.6848f, 54.0555f, 20.8485f, 54.0281f, 22.5586f)
                    lineTo(50.1585f, 22.5585f)
                    curveTo(50.1776f, 21.3646f, 50.0049f, 20.6513f, 49.5615f, 19.5426f)
                    curveTo(49.1181f, 18.4339f, 48.4586f, 17.4245f, 47.6214f, 16.5731f)
                    curveTo(46.7843f, 15.7216f, 45.7861f, 15.0451f, 44.6851f, 14.583f)
                    curveTo(43.5841f, 14.1209f, 42.4022f, 13.8823f, 41.2081f, 13.8812f)
                    curveTo(40.014f, 13.8801f, 38.8316f, 14.1165f, 37.7298f, 14.5766f)
                    curveTo(36.6279f, 15.0366f, 35.6285f, 15.7113f, 34.7898f, 16.5612f)
                    curveTo(33.951f, 17.4111f, 33.2897f, 18.4193f, 32.8442f, 19.5272f)
                    curveTo(32.3987f, 20.635f, 32.0829f, 21.3646f, 32.0998f, 22.5585f)
                    lineTo(28.2301f, 22.5585f)
                    close()
                }
                path(
                    fill = SolidColor(MaterialTheme.colors.iconColor)
                ) {
                    // The left strap is a rectangle from x 28.23 to 32.10 and from y 22.56 down to
                    // 22.5576 + 9.8033 = 32.36. It ends on the body's top edge.
                    moveTo(28.2302f, 22.5576f)
                    horizontalLineToRelative(3.8697f)
                    verticalLineToRelative(9.8033f)
                    horizontalLineToRelative(-3.8697f)
                    close()
                }
                path(
                    fill = SolidColor(MaterialTheme.colors.iconColor)
                ) {
                    // The right strap covers x 50.16 to 54.03, but its height is 9.5453, so it
                    // ends at y 32.10. That is about 0.26 units above the left strap.
                    moveTo(50.1582f, 22.5576f)
                    horizontalLineToRelative(3.8697f)
                    verticalLineToRelative(9.5453f)
                    horizontalLineToRelative(-3.8697f)
                    close()
                }
            }.build(),
            contentDescription = null,
            modifier = modifier
        )
        IconSource.PHONE -> tintedPhoneIcon(modifier)
        IconSource.CHECK_GREEN_CIRCLE -> checkBadge(modifier)
        IconSource.CROSS_RED_CIRCLE -> crossBadge(modifier)
        IconSource.AUTOMATIC -> automaticIcon(modifier, colorFilter)
        IconSource.QR_CODE -> qrCodeIcon(modifier, colorFilter)
        // The no-content icon is a disc in iconColor with a ring and slash drawn on it in the
        // surface colour.
        IconSource.NOT_CONTENT -> Image(
            imageVector = ImageVector.Builder(
                name = "No content",
                defaultWidth = 82.dp,
                defaultHeight = 81.dp,
                viewportWidth = 82f,
                viewportHeight = 81f
            ).apply {
                path(
                    fill = SolidColor(MaterialTheme.colors.iconColor)
                ) {
                    // Moving back 30 from the centre 40.875,40 puts the pen at the left edge, x
                    // 10.875. The two large arcs of radius 30 then sweep 60 units right and back,
                    // which traces a full circle spanning x 10.875 to 70.875. There is no close(),
                    // because filling closes the path.
                    moveTo(40.875f, 40.0f)
                    moveToRelative(-30.0f, 0.0f)
                    arcToRelative(30.0f, 30.0f, 0f, true, true, 60.0f, 0.0f)
                    arcToRelative(30.0f, 30.0f, 0f, true, true, -60.0f, 0.0f)
                }
                // The ring and slash use the surface colour, so they show on the disc under them.
                path(
                    fill = SolidColor(MaterialTheme.colors.surface),
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Under EvenOdd, the outer circle (this path's second contour) is filled only
                    // where neither inner half-disc overlaps it. That leaves the ring and the band
                    // between the two chords in surface colour. The ring is 23.33 - 20.33 = 3
                    // units thick, measuring radii from the centre x 40.8743.
                    moveTo(61.2077f, 40.0003f)
                    curveTo(61.2077f, 51.2301f, 52.1041f, 60.3337f, 40.8743f, 60.3337f)
                    curveTo(35.7994f, 60.3337f, 31.1587f, 58.4744f, 27.5962f, 55.3999f)
                    // This chord runs from 27.60,55.40 to 56.27,26.72. The matching chord of the
                    // third contour is offset from it by about 2.12 in both x and y, which makes
                    // the slash about 3 units thick, the same as the ring.
                    lineTo(56.274f, 26.7222f)
                    curveTo(59.3485f, 30.2846f, 61.2077f, 34.9254f, 61.2077f, 40.0003f)
                    close()
                    moveTo(58.4003f, 24.5958f)
                    curveTo(62.0153f, 28.7054f, 64.2077f, 34.0968f, 64.2077f, 40.0003f)
                    curveTo(64.2077f, 52.887f, 53.761f, 63.3337f, 40.8743f, 63.3337f)
                    curveTo(27.9877f, 63.3337f, 17.541f, 52.887f, 17.541f, 40.0003f)
                    curveTo(17.541f, 27.1137f, 27.9877f, 16.667f, 40.8743f, 16.667f)
                    curveTo(46.7779f, 16.667f, 52.1694f, 18.8594f, 56.279f, 22.4745f)
                    // These short steps around 56.3,22.5 to 58.4,24.6 carry the outer contour
                    // across the slash's top-right end where it meets the ring.
                    lineTo(56.2852f, 22.4683f)
                    lineTo(56.3864f, 22.5696f)
                    curveTo(57.0624f, 23.1716f, 57.7031f, 23.8123f, 58.3051f, 24.4882f)
                    lineTo(58.4065f, 24.5896f)
                    lineTo(58.4003f, 24.5958f)
                    close()
                    moveTo(25.4748f, 53.2786f)
                    lineTo(54.1527f, 24.6008f)
                    curveTo(50.5901f, 21.5263f, 45.9494f, 19.667f, 40.8743f, 19.667f)
                    curveTo(29.6446f, 19.667f, 20.541f, 28.7705f, 20.541f, 40.0003f)
                    curveTo(20.541f, 45.0754f, 22.4003f, 49.7161f, 25.4748f, 53.2786f)
                    close()
                }
            }.build(),
            contentDescription = null,
            modifier = modifier
        )
        // INFO_ROUND goes to its helper along with colorFilter.
        IconSource.INFO_ROUND -> infoIcon(modifier, colorFilter)

    }
}
