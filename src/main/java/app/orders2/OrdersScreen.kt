/*
 * Draws the orders screen from an OrdersViewState and reports user input back as DeliveryAction
 * values through a single listener. OrdersContent lays out a title row with a QR scan button, then
 * a search row that exists only in the DISPLAY state. Below that is a pull-to-refresh area whose
 * body is chosen by viewStateType. OrdersList renders rows by each entry's concrete type, and
 * EmptyOrdersMessage fills the EMPTY state.
 */
package app.orders2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.delivery.InactiveOrderItem
import app.delivery.DateHeader
import app.delivery.ActiveOrderItem
import app.dialog.MessageDialog
import app.dialog.SearchField
import app.icons.IconSource
import app.icons.drawIcon
import app.model.OrderViewStateType
import app.orders.DeliveryAction
import app.orders.OrdersViewState
import ui.orders.ItemActiveOrderViewState
import ui.orders.ItemInactiveOrderDate
import ui.orders.ItemInactiveOrderViewState
import app.theme.emptyMessage
import app.theme.screenTitle
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Fills all the space the refresh area gives it and centers the icon and text vertically and
 * horizontally. The text sits 24dp below the icon.
 */
@Composable
fun EmptyOrdersMessage() {
    val scrollState = rememberScrollState()
    // Scrollable so that the surrounding pull-to-refresh still reacts on an empty list
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        drawIcon(IconSource.PACKAGE)
        Text(
            text = "Список заказов пуст. \n Ожидайте, заказы на самовывоз \n скоро появятся",
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.emptyMessage()
        )
    }
}

/**
 * Each entry becomes its own lazy item, and no key is given, so items are tracked by position. The
 * row composable is picked from the entry's class. An entry of any other type produces an empty
 * item instead of failing.
 */
@Composable
fun OrdersList(
    viewState: OrdersViewState,
    listener: (DeliveryAction) -> Unit
) {
    LazyColumn(Modifier.fillMaxSize()) {
        viewState.items.forEach { entry ->
            item {
                when (entry) {
                    is ItemActiveOrderViewState -> ActiveOrderItem(entry, listener)
                    is ItemInactiveOrderDate -> DateHeader(entry.date)
                    is ItemInactiveOrderViewState -> InactiveOrderItem(entry, listener)
                    else -> Unit
                }
            }
        }
    }
}

@Composable
fun OrdersContent(viewState: OrdersViewState, listener: (DeliveryAction) -> Unit) {
    // The 16dp side and top padding applies to everything inside, including the list and the
    // refresh area.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = viewState.title, style = MaterialTheme.typography.screenTitle())
            // The weighted spacer takes the leftover width, pushing the QR button to the right
            // edge of the title row.
            Spacer(modifier = Modifier.weight(1f))
            // The scanner opens an order from the guest's QR code.
            IconButton(onClick = { listener(DeliveryAction.ScanQr) }) {
                drawIcon(IconSource.QR_CODE)
            }
        }

        // Outside DISPLAY there is no search field and no refresh button. In those states a reload
        // comes only from the pull gesture or the error dialog.
        if (viewState.viewStateType == OrderViewStateType.DISPLAY) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field takes the width left beside the refresh button. Each edit sends
                // SearchChanged with the new text, and clearing sends ClearSearch, so the shown
                // query always comes back from viewState.searchQuery.
                SearchField(
                    modifier = Modifier.weight(1f),
                    text = viewState.searchQuery,
                    placeholderText = "Телефон или номер заказа",
                    onClear = { listener(DeliveryAction.ClearSearch) },
                    onValueChange = { listener(DeliveryAction.SearchChanged(it)) }
                )
                IconButton(onClick = { listener(DeliveryAction.Refresh) }) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            }
        }

        // Below this gap, the refresh spinner is driven by viewState.isLoading rather than by the
        // pull gesture. It stays visible until the state stops reporting loading.
        Spacer(modifier = Modifier.height(20.dp))

        // Pull-to-refresh and the error dialog both send Refresh, so a swipe and a retry
        // from the error state reload the same way.
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewState.isLoading),
            onRefresh = { listener(DeliveryAction.Refresh) },
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            // The body swaps by state inside the refresh container, so the pull gesture wraps the
            // empty, error and list views alike. Any other viewStateType value leaves the area
            // blank.
            when (viewState.viewStateType) {
                OrderViewStateType.EMPTY -> EmptyOrdersMessage()
                OrderViewStateType.ERROR -> MessageDialog(
                    message = "Что-то пошло не так. Попробуйте\n обновить список заказов",
                    listener = { listener(DeliveryAction.Refresh) }
                )
                // NOTHING still fills the area with an empty box, so the layout keeps its size
                // while nothing is shown.
                OrderViewStateType.NOTHING -> Box(Modifier.fillMaxSize())
                OrderViewStateType.DISPLAY -> OrdersList(viewState, listener)
                else -> Unit
            }
        }
    }
}
