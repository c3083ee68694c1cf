/*
 * Draws one clickable row for an inactive delivery order in a ConstraintLayout: a status icon at
 * the top left, an optional aggregator icon, a title, an optional additional title, a subtitle, a
 * price at the right end, and a divider line under the subtitle. Tapping the row passes
 * viewState.clickIntent to listener. Optional parts are always composed but marked Visibility.Gone
 * when their value is null, so the constraints that point at them still resolve and neighbours
 * close the gap.
 */
package app.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import app.icons.drawIcon
import app.orders.DeliveryAction
import app.theme.dividerColor
import app.theme.itemSubtitle
import app.theme.itemTitle
import com.dravitro.worker.R
import ui.orders.ItemInactiveOrderViewState

@Composable
internal fun InactiveOrderItem(viewState: ItemInactiveOrderViewState, listener: (DeliveryAction) -> Unit) {
    // Because clickable comes after padding, the 16dp bottom padding is outside the tap area.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)
            .clickable { listener(viewState.clickIntent) }) {
        // Each of the seven refs is bound by exactly one child below.
        val (statusIconRef, aggregatorIconRef, titleRef, additionalTitleRef, subTitleRef, priceRef, dividerRef) = createRefs()
        // The status icon is the horizontal anchor: the additional title and subtitle start 16dp
        // after its end.
        drawIcon(viewState.statusIcon, Modifier.constrainAs(statusIconRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        })
        // painterResource needs a non-null id, so a null icon falls back to ic_error, which is
        // then hidden as Gone.
        Image(painter = painterResource(viewState.aggregatorIcon ?: R.drawable.ic_error), contentDescription = "Delivery aggregator icon",
                modifier = Modifier.size(16.dp).constrainAs(aggregatorIconRef) {
                    top.linkTo(titleRef.top)
                    bottom.linkTo(titleRef.bottom)
                    start.linkTo(statusIconRef.end, 16.dp)
                    visibility = when (viewState.aggregatorIcon) {
                        null -> Visibility.Gone
                        else -> Visibility.Visible
                    }
                })
        // ConstraintLayout treats a gone widget's margins as zero, so the collapsed icon sits at
        // the status icon's end and the title lands 16dp after it, lined up with the rows below.
        Text(viewState.title, modifier = Modifier.constrainAs(titleRef) {
            top.linkTo(parent.top)
            // the title moves to the icon's margin when the aggregator icon is gone
            start.linkTo(aggregatorIconRef.end, 4.dp, 16.dp)
        }, style = MaterialTheme.typography.itemTitle)
        // A null additionalTitle is rendered as an empty string but marked Gone, so subTitleRef,
        // linked to its bottom, moves up under the title.
        Text(viewState.additionalTitle ?: "", modifier = Modifier.constrainAs(additionalTitleRef) {
            top.linkTo(titleRef.bottom)
            start.linkTo(statusIconRef.end, 16.dp)
            visibility = when (viewState.additionalTitle) {
                null -> Visibility.Gone
                else -> Visibility.Visible
            }
        }, style = MaterialTheme.typography.itemSubtitle)
        Text(viewState.subTitle, modifier = Modifier.constrainAs(subTitleRef) {
            top.linkTo(additionalTitleRef.bottom)
            start.linkTo(statusIconRef.end, 16.dp)
        }, style = MaterialTheme.typography.itemSubtitle)
        // The price is centred between the title's top and the subtitle's bottom, so it follows
        // the row height.
        Text(viewState.price, modifier = Modifier.constrainAs(priceRef) {
            top.linkTo(titleRef.top)
            bottom.linkTo(subTitleRef.bottom)
            end.linkTo(parent.end)
        }, style = MaterialTheme.typography.itemTitle)
        // The 1dp divider sits 16dp below the subtitle and takes the full width in the theme's
        // divider colour.
        Spacer(modifier = Modifier.constrainAs(dividerRef) {
            top.linkTo(subTitleRef.bottom, 16.dp)
        }.height(1.dp).fillMaxWidth().background(MaterialTheme.colors.dividerColor))
    }
}
