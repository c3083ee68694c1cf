/*
 * Renders an order screen with Jetpack Compose from state objects and reports every user action as
 * an OrderViewEvent through a single listener lambda. showOrderState is the entry point: it
 * switches on OrderScreenState and picks a loading, not-found, error, success or content layout.
 * The content layout stacks the order details, the guest and payment section and the product list
 * inside a scrolling column. A toolbar, an optional accept button and an optional dim overlay are
 * layered over that column in one Box. The composables here only read state and call the listener;
 * the one piece of remembered state is the scroll state, which the column and the Toolbar share.
 */
package app.order.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import app.dialog.ActionButton
import app.dialog.AppDivider
import app.dialog.BackButton
import app.dialog.InfoBadge
import app.dialog.MessageDialog
import app.dialog.Toolbar
import app.icons.IconSource
import app.icons.drawIcon
import app.theme.ColorResolver
import app.theme.backgroundPrimary
import app.theme.badgeBackground
import app.theme.badgeText
import app.theme.bodyText
import app.theme.headline
import app.theme.progress
import app.theme.progressOnDim
import app.theme.secondaryLabel
import app.theme.sectionTitle
import app.theme.subheadline
import app.theme.successTitle
import com.dravitro.worker.R
import item.product.ItemProductViewState
import orderview.OrderScreenState
import orderview.OrderViewEvent
import orderview.OrderViewState

/**
 * Shows a centred check icon above a fixed congratulation text. It takes no state and has no
 * button or callback, so nothing on this layout emits an event.
 */
@Composable
fun showOrderSuccess() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            drawIcon(IconSource.CHECK_GREEN, modifier = Modifier.size(42.dp))
            // The "\n" splits the message into two lines, and the centre alignment with a 22.sp
            // line height keeps both lines centred under the icon.
            Text(
                text = "Поздравляем! \nЗаказ успешно выполнен",
                modifier = Modifier.padding(top = 42.dp),
                style = MaterialTheme.typography.successTitle.copy(
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
            )
        }
    }
}

/**
 * Children of this Box are drawn in declaration order, so the scrolling content is at the bottom,
 * then the Toolbar, then the accept button, and the loading overlay is on top of everything.
 */
@Composable
fun showOrderContent(
    viewState: OrderViewState,
    listener: (orderViewEvent: OrderViewEvent) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The same scroll state drives verticalScroll below and is handed to Toolbar, so both see
        // one scroll position.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // The card starts 64.dp below the top of the Box, where the Toolbar is drawn over the
            // same area. Only its top corners are rounded, so the card meets the spacer below it
            // with square corners.
            Column(
                modifier = Modifier
                    .padding(top = 64.dp)
                    .background(
                        MaterialTheme.colors.backgroundPrimary,
                        RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                    )
                    .fillMaxSize()
            ) {
                showOrderDetails(viewState)
                AppDivider()
                showHostSection(viewState, listener)
                // This 16.dp gap is painted with the theme background rather than
                // backgroundPrimary, so it reads as a break between the guest section and the
                // product list.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(MaterialTheme.colors.background)
                )
                // The product list receives isShowAcceptButton so it can reserve bottom space
                // under its last row while the pinned button is visible.
                showProductList(viewState.products, viewState.isShowAcceptButton)
            }
            // This Spacer has no explicit height; navigationBarsPadding gives it the height of the
            // navigation bar inset. It is filled with backgroundPrimary so the card colour
            // continues under the system bar.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.backgroundPrimary)
                    .navigationBarsPadding()
            )
        }
        // Tapping back in the toolbar emits Back, the same event the back buttons on the other
        // states send.
        Toolbar(
            title = viewState.orderNumber,
            scrollState = scrollState,
            onBackClick = { listener(OrderViewEvent.Back) }
        )
        // The button container is aligned to the bottom of the Box and overlaps the scrolling
        // content. The 80.dp bottom padding in showProductList keeps the last product from being
        // hidden under it.
        if (viewState.isShowAcceptButton) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.backgroundPrimary)
                    .align(Alignment.BottomCenter)
            ) {
                AppDivider()
                // onClick always emits Accept; isShowButtonLoading is only passed on to
                // ActionButton.
                ActionButton(
                    text = viewState.acceptButtonText,
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.BottomCenter),
                    isLoading = viewState.isShowButtonLoading,
                    onClick = { listener(OrderViewEvent.Accept) }
                )
            }
        }
        // Declared last in the Box, so the overlay also covers the toolbar and the accept button.
        if (viewState.isLoading) {
            // Dimmed overlay with a progress indicator while the order is being updated
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colors.progressOnDim
                )
            }
        }
    }
}

/**
 * Lays out the order header with ConstraintLayout. isDeliveryByVendor picks which number is the
 * headline. For example, with aggregatorOrderId "A-17" and orderNumber "1052", vendor delivery
 * shows A-17 as the headline and 1052 beneath it. Otherwise the headline is 1052 and the second
 * line is Gone.
 */
@Composable
fun showOrderDetails(
    viewState: OrderViewState
) {
    ConstraintLayout(
        modifier = Modifier.padding(16.dp)
    ) {
        val (
            titleRef, iconRef, numberRef, orderNumberRef,
            subtitleRef, badgeRef, secondBadgeRef
        ) = createRefs()
        Text(
            text = "Номер заказа",
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            style = MaterialTheme.typography.secondaryLabel
        )
        // painterResource needs a resource id, so a null aggregatorIcon falls back to
        // R.drawable.ic_error. The visibility rule below hides the image in that case, so the
        // fallback only keeps the call valid.
        Image(
            painter = painterResource(viewState.aggregatorIcon ?: R.drawable.ic_error),
            contentDescription = "Delivery aggregator icon",
            modifier = Modifier
                .size(26.dp)
                .constrainAs(iconRef) {
                    top.linkTo(numberRef.top)
                    bottom.linkTo(numberRef.bottom)
                    start.linkTo(parent.start)
                    // The icon is visible only when both conditions hold. Vendor delivery without
                    // an icon, or any delivery that is not by vendor, collapses it to Gone.
                    visibility = if (viewState.isDeliveryByVendor && viewState.aggregatorIcon != null) {
                        Visibility.Visible
                    } else {
                        Visibility.Gone
                    }
                }
        )
        Text(
            text = if (viewState.isDeliveryByVendor) {
                // If delivery is by vendor but aggregatorOrderId is null, the headline is an empty
                // string while the own order number still shows on the line below.
                viewState.aggregatorOrderId ?: ""
            } else {
                viewState.orderNumber
            },
            modifier = Modifier.constrainAs(numberRef) {
                top.linkTo(titleRef.bottom, 4.dp)
                start.linkTo(iconRef.end, 8.dp)
            },
            style = MaterialTheme.typography.headline
        )
        // The own order number is shown below only when the aggregator's number is the main one
        Text(
            text = viewState.orderNumber,
            modifier = Modifier.constrainAs(orderNumberRef) {
                top.linkTo(numberRef.bottom, 8.dp)
                start.linkTo(parent.start)
                visibility = if (viewState.isDeliveryByVendor) Visibility.Visible else Visibility.Gone
            },
            style = MaterialTheme.typography.subheadline
        )
        Text(
            text = viewState.orderTime,
            modifier = Modifier.constrainAs(subtitleRef) {
                // The third argument is the gone margin, applied when orderNumberRef is Gone. The
                // order time therefore keeps a 4.dp gap whether it sits under the own order number
                // or directly under the headline.
                top.linkTo(orderNumberRef.bottom, 4.dp, 4.dp)
                start.linkTo(parent.start)
            },
            style = MaterialTheme.typography.secondaryLabel
        )
        // The context is read here because ColorResolver.getColor takes a Context together with
        // orderStatusColor from the state.
        val context = LocalContext.current
        InfoBadge(
            modifier = Modifier.constrainAs(badgeRef) {
                top.linkTo(subtitleRef.bottom, 16.dp)
                start.linkTo(parent.start)
            },
            color = ColorResolver.getColor(context, viewState.orderStatusColor),
            label = viewState.orderStatusIcon,
            value = viewState.orderStatusText
        )
        // This badge links to the same top as the status badge and starts 12.dp after its end, so
        // the two sit on one row. The status badge takes its colour from state, while this one
        // uses a fixed theme colour and the badgeText style.
        InfoBadge(
            modifier = Modifier.constrainAs(secondBadgeRef) {
                top.linkTo(subtitleRef.bottom, 16.dp)
                start.linkTo(badgeRef.end, 12.dp)
            },
            color = MaterialTheme.colors.badgeBackground,
            label = viewState.typePaymentIcon,
            value = viewState.typePaymentText,
            textStyle = MaterialTheme.typography.badgeText
        )
    }
}

/**
 * Builds the guest card with its call button, the payment card, an optional comment and the
 * support card, separated by inset dividers. The divider before the comment is emitted only
 * together with the comment, so a null comment leaves no doubled divider.
 */
@Composable
fun showHostSection(
    viewState: OrderViewState,
    listener: (orderViewEvent: OrderViewEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxSize()
    ) {
        showTitledCard(
            title = "Гость",
            text = viewState.clientName,
            icon = IconSource.PHONE
        ) {
            // Tapping the phone icon on the guest card emits CallClient.
            listener(OrderViewEvent.CallClient)
        }
        AppDivider(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
        )
        // paymentSum and paymentChange are concatenated with no separator, so any spacing or label
        // must already be inside paymentChange.
        showInfoCard(
            title = viewState.paymentText,
            text = viewState.paymentSum + viewState.paymentChange,
            icon = viewState.paymentIcon
        )
        // A null comment skips both the divider and the section; an empty string still renders
        // them.
        viewState.comment?.let { comment ->
            AppDivider(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp)
            )
            showCommentSection(comment)
        }
        AppDivider(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp)
        )
        showTitledCard(
            title = "Сложности?",
            text = "Позвоните в КЦ",
            icon = IconSource.PHONE,
        ) {
            // Tapping the icon on the support card emits CallCenter.
            listener(OrderViewEvent.CallCenter)
        }
    }
}

/**
 * A title-over-text column with an IconButton pushed to the right edge by the weighted Spacer.
 * With the default onClick the icon still takes taps, but they do nothing.
 */
@Composable
fun showTitledCard(
    title: String,
    text: String,
    icon: IconSource,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 4.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = title,
                style = MaterialTheme.typography.secondaryLabel
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyText
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = onClick) {
            drawIcon(icon)
        }
    }
}

/**
 * Same layout as showTitledCard, but the icon is drawn plainly, so it is not clickable, and the
 * padding is 16.dp on both sides.
 */
@Composable
fun showInfoCard(title: String, text: String, icon: IconSource) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = title,
                style = MaterialTheme.typography.secondaryLabel
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyText
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        drawIcon(icon)
    }
}

/**
 * Emits two Texts without a container of its own, so they are stacked by the caller's Column,
 * which here is the one in showHostSection.
 */
@Composable
fun showCommentSection(text: String) {
    Text(
        text = "Комментарий",
        modifier = Modifier.padding(horizontal = 16.dp),
        style = MaterialTheme.typography.secondaryLabel
    )
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 4.dp, bottom = 16.dp)
            .fillMaxWidth(),
        style = MaterialTheme.typography.bodyText
    )
}

/**
 * Picks one layout per OrderScreenState and passes the listener to it. With the default no-op
 * listener every button on the screen does nothing.
 */
@Composable
fun showOrderState(
    viewState: OrderScreenState,
    listener: (orderViewEvent: OrderViewEvent) -> Unit = {}
) {
    when (viewState) {
        is OrderScreenState.Loading -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BackButton(onClick = { listener(OrderViewEvent.Back) })
                // These Spacers have no fixed height; each takes the navigation bar inset, placing
                // one such gap above and one below the progress indicator.
                Spacer(modifier = Modifier.navigationBarsPadding())
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colors.progress
                )
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }
        is OrderScreenState.NotFound -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BackButton(onClick = { listener(OrderViewEvent.Back) })
                // On NotFound both the dialog button and the back button emit Back, so leaving is
                // the only action offered.
                MessageDialog(
                    message = "Заказ не найден. Похоже он\n завершен или истек срок действия",
                    icon = IconSource.NOT_CONTENT,
                    buttonText = "К заказам",
                    listener = { listener(OrderViewEvent.Back) }
                )
            }
        }
        is OrderScreenState.Error -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BackButton(onClick = { listener(OrderViewEvent.Back) })
                // On Error the dialog emits Retry while the back button still emits Back.
                MessageDialog(
                    message = "Что-то пошло не так. Попробуйте\n обновить страницу",
                    listener = { listener(OrderViewEvent.Retry) }
                )
            }
        }
        is OrderScreenState.Success -> {
            showOrderSuccess()
        }
        is OrderScreenState.Content -> {
            // Content carries an OrderViewState in its viewState field, which is passed down
            // together with the same listener.
            showOrderContent(viewState.viewState, listener)
        }
    }
}

/**
 * Lists product names and prices under a section title. The 80.dp bottom padding is applied only
 * when the accept button is shown.
 */
@Composable
fun showProductList(
    products: List<ItemProductViewState>,
    isShowAcceptButton: Boolean,
) {
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = if (isShowAcceptButton) 80.dp else 0.dp
            )
    ) {
        Text(
            text = "Состав заказа",
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.typography.sectionTitle
        )
        products.forEachIndexed { index, item ->
            Row(
                modifier = Modifier.padding(vertical = 16.dp)
            ) {
                Text(
                    text = item.name,
                    modifier = Modifier,
                    style = MaterialTheme.typography.bodyText
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = item.price,
                    modifier = Modifier,
                    style = MaterialTheme.typography.bodyText
                )
            }
            // A divider follows every row except the last. With three products, dividers follow
            // indices 0 and 1 only; an empty list shows just the title.
            if (index != products.size - 1) {
                AppDivider()
            }
        }
    }
}
