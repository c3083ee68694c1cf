package app.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import app.dialog.InfoBadge
import app.icons.drawIcon
import app.icons.IconSource
import app.orders.DeliveryAction
import app.theme.Theme
import app.theme.body
import app.theme.gray91
import app.theme.grayF6
import app.theme.label
import app.theme.subtitle
import app.theme.title
import com.dravitro.worker.R
import ui.orders.ItemActiveOrderViewState

@Composable
fun ActiveOrderItem(viewState: ItemActiveOrderViewState,
                 listener: (DeliveryAction) -> Unit) {
    // The whole card is clickable and forwards the view state's own clickIntent, so each row
    // decides which action a tap sends.
    Box(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface, RoundedCornerShape(24.dp))
            .clickable { listener(viewState.clickIntent) }
    ) {

        ConstraintLayout(modifier = Modifier.padding(16.dp)) {
            val (aggregatorIconRef,
                titleRef,
                orderNumberRef,
                statusRef,
                paymentRef,
                orderTimeRef,
                userIconRef,
                clientNameRef,
                clientPhoneRef) = createRefs()

            // The painter is always resolved, even when the icon is hidden, so a missing
            // aggregatorIcon falls back to ic_error to keep painterResource from getting a null id.
            Image(painter =  painterResource(viewState.aggregatorIcon ?:R.drawable.ic_error),
                contentDescription = "Delivery aggregator icon",
                modifier = Modifier
                    .size(26.dp)
                    .constrainAs(aggregatorIconRef) {
                        // Linking both top and bottom to the title centres the 26dp icon
                        // vertically on the title line.
                        top.linkTo(titleRef.top)
                        bottom.linkTo(titleRef.bottom)
                        start.linkTo(parent.start)
                        // The aggregator icon is shown only for aggregators' orders that have one
                        visibility = if (viewState.isDeliveryByVendor && viewState.aggregatorIcon != null)
                            Visibility.Visible else Visibility.Gone
                    }
            )

            Text(
                text = if (viewState.isDeliveryByVendor) viewState.aggregatorOrderId ?: "" else viewState.orderNumber,
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    // When the aggregator icon is Gone its width collapses, so the title starts
                    // near the parent's start edge instead of leaving a 26dp gap; the 8dp margin
                    // still applies because no gone margin is set.
                    start.linkTo(aggregatorIconRef.end, 8.dp)
                },
                style = Theme.typography.title
            )

            Text(
                text = viewState.orderNumber,
                modifier = Modifier.constrainAs(orderNumberRef) {
                    top.linkTo(titleRef.bottom, 8.dp)
                    start.linkTo(parent.start)
                    visibility = if (viewState.isDeliveryByVendor) Visibility.Visible else Visibility.Gone
                },
                style = Theme.typography.body
            )

            InfoBadge(
                Modifier.constrainAs(statusRef) {
                    // The second margin is the gone margin: when orderNumberRef is Gone (order not
                    // an aggregator's) the status row still keeps 8dp below where it collapses, so the
                    // spacing under the title stays the same in both states.
                    top.linkTo(orderNumberRef.bottom, 8.dp, 8.dp)
                    start.linkTo(parent.start)
                },
                colorResource(viewState.orderStatusColor),
                viewState.orderStatusIcon,
                viewState.orderStatusText
            )

            InfoBadge(
                Modifier.constrainAs(paymentRef) {
                    // The payment chip uses the same anchor and margins as the status chip so the two
                    // sit on one row, with the payment chip placed 12dp after the status chip.
                    top.linkTo(orderNumberRef.bottom, 8.dp, 8.dp)
                    start.linkTo(statusRef.end, 12.dp)
                },
                Theme.colors.grayF6,
                viewState.paymentIcon,
                viewState.paymentText,
                Theme.typography.caption
            )

            Text(
                text = viewState.orderTime,
                modifier = Modifier.constrainAs(orderTimeRef) {
                    top.linkTo(statusRef.bottom, 16.dp)
                    start.linkTo(parent.start)
                },
                style = Theme.typography.caption
            )

            Box(
                modifier = Modifier
                    .size(36.dp)
                    .constrainAs(userIconRef) {
                        top.linkTo(orderTimeRef.bottom, 16.dp)
                        start.linkTo(parent.start)
                    }
                    .background(Theme.colors.grayF6, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                drawIcon(
                    IconSource.USER,
                    Modifier.size(16.dp),
                    ColorFilter.tint(Theme.colors.gray91)
                )
            }

            Text(
                text = viewState.clientName,
                modifier = Modifier.constrainAs(clientNameRef) {
                    // Name and phone are stacked beside the 36dp user icon, aligned to its top
                    // edge.
                    top.linkTo(userIconRef.top)
                    start.linkTo(userIconRef.end, 16.dp)
                },
                style = Theme.typography.subtitle
            )

            Text(
                text = viewState.clientPhone,
                modifier = Modifier.constrainAs(clientPhoneRef) {
                    top.linkTo(clientNameRef.bottom)
                    start.linkTo(userIconRef.end, 16.dp)
                },
                style = Theme.typography.label
            )
        }
    }
}
