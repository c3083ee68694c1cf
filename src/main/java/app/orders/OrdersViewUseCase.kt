/*
 * Builds the state for a list screen that shows either current orders or order history, chosen by
 * ordersTab. Searches are filtered against the last orders cached in OrderLookup. init sets a
 * loading state and starts a collector that rebuilds the items whenever the search query changes.
 * refreshData fetches orders, stores them in OrderLookup, and sets items and view type. obtain
 * turns user actions into state changes, query updates or navigation effects. buildOrderItems
 * filters by number or phone and turns orders into active-order rows or history rows with date
 * headers.
 */
package app.orders

import app.model.OrderViewStateType
import app.model.RequestResult

import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.navigation2.ScreenRoute

import app.order.OrderLookup

import app.permission.BaseViewModel
import app.permission.ListItemState
import app.permission.UiMessage
import app.permission.requestPermission

import app.testing.AnalyticsLogger
import app.testing.AuthRepository
import app.testing.ConnectivityChecker
import app.testing.PermissionRationale
import app.testing.SettingsRepository

import text.DateUtils

import com.dravitro.worker.data.network.entities.AnalyticEvents
import com.dravitro.worker.data.network.entities.Order
import com.dravitro.worker.data.network.entities.getColor
import com.dravitro.worker.data.network.entities.getIcon
import com.dravitro.worker.data.network.entities.getText
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import main.MainEffect

import app.icons.IconSource

import session.SessionHandler.logout
import common.ConnectivityAwaiter.awaitConnection

import ui.orders.ItemActiveOrderViewState
import ui.orders.ItemInactiveOrderDate

/**
 * ordersTab picks the service request, the OrderLookup cache slot, the row layout and the
 * analytics event, so one class serves both tabs.
 */
class OrdersViewUseCase(
    private val ordersTab: Boolean,
    search: String,
    settingsRepository: SettingsService,
    raidenService: RaidenService,
    analyticService: AnalyticService,
    connectivityService: ConnectivityService
) : BaseViewModel<DeliveryAction, OrdersViewState>() {

    /**
     * Each injected service is kept under the narrower interface type that this class calls.
     */
    private val settingsService: SettingsRepository = settingsRepository
    private val raidenService: AuthRepository = raidenService
    private val analyticService: AnalyticsLogger = analyticService
    private val connectivityService: ConnectivityChecker = connectivityService

    /**
     * This is the one source the collector in init watches, so the search actions must write to it
     * as well as to the view state.
     */
    private val searchQuery = MutableStateFlow(search)

    /**
     * The state starts as NOTHING with isLoading true and no items, and the collector ignores
     * query changes until a refresh has set another view type.
     */
    override suspend fun init() {
        val initialValue = OrdersViewState(
            title = if (ordersTab) "Заказы" else "История",
            searchQuery = searchQuery.value,
            items = emptyList(),
            viewStateType = OrderViewStateType.NOTHING,
            isLoading = true
        )
        setState(initialValue)

        scope.launch {
            // Each query rebuilds the list from the cached orders for this tab, not from the
            // network, and runs on the Default dispatcher.
            searchQuery.flatMapLatest { query ->
                flowOf(
                    buildOrderItems(query, if (ordersTab) OrderLookup.orders else OrderLookup.historyOrders)
                )
            }.flowOn(Dispatchers.Default).collect { items ->
                if(state.value?.viewStateType != OrderViewStateType.NOTHING) {
                    setState(
                        state.value?.copy(items = items)
                    )
                }
            }
        }

        if (ordersTab) {
            // The notification permission is asked for only on the orders tab, and nothing extra
            // happens when it is granted.
            requestPermission(
                PermissionRationale.NOTIFICATION, false, onGranted = {}
            )
        }
    }

    override suspend fun obtain(action: DeliveryAction) {
        when (action) {
            is DeliveryAction.Refresh -> refreshData()

            is DeliveryAction.ScanQr -> {
                analyticService.pushEvent(AnalyticEvents.ScanOrderQrClick)
                sendEffect(NavigationCommand.Navigate(Route.QrScanner, null))
            }

            is DeliveryAction.ClearSearch -> {
                // The visible field is cleared at once, and the empty query then makes the
                // collector rebuild the full list.
                setState(state.value?.copy(searchQuery = ""))
                searchQuery.value = ""
            }

            is DeliveryAction.SearchChanged -> {
                setState(state.value?.copy(searchQuery = action.query))
                searchQuery.value = action.query
            }

            is DeliveryAction.ItemClick -> {
                sendEffect(NavigationCommand.Navigate(ScreenRoute.Order(action.id), null))
            }
        }
    }

    /**
     * The fetched list is stored in OrderLookup so that later searches can filter it without
     * another request.
     */
    private suspend fun refreshData() {
        setState(state.value?.copy(isLoading = true))
        val result = raidenService.orders(ordersTab)
        when (result) {
            is RequestResult.Success -> {
                analyticService.pushEvent(if (ordersTab) AnalyticEvents.OrdersList else AnalyticEvents.HistoryList)
                val data = result.data
                if (ordersTab) OrderLookup.orders = data else OrderLookup.historyOrders = data
                setState(state.value?.copy(
                    items = buildOrderItems(searchQuery.value, data),
                    viewStateType = if (data.isEmpty()) OrderViewStateType.EMPTY else OrderViewStateType.DISPLAY,
                    isLoading = false
                ))
            }

            is RequestResult.Failure.AccessDenied -> logout(this, settingsService)

            is RequestResult.Failure -> {
                if (!connectivityService.isConnected()) {
                    // Retry once the connection handling has finished
                    awaitConnection(connectivityService)
                    // After the connection returns, the whole refresh runs again, including
                    // setting isLoading.
                    return refreshData()
                }
                sendEffect(MainEffect.ShowMessage(UiMessage.ToastMessage(result.message)))
                // Fall back to the last cached orders for this tab
                val orders = if (ordersTab) OrderLookup.orders else OrderLookup.historyOrders
                setState(state.value?.copy(
                    items = buildOrderItems(searchQuery.value, orders),
                    viewStateType = if (orders.isNullOrEmpty()) OrderViewStateType.ERROR else OrderViewStateType.DISPLAY,
                    isLoading = false
                ))
            }
        }
    }

    override suspend fun refresh() {
        refreshData()
    }

    /**
     * A null list returns empty. The match is case-insensitive, and an empty query keeps every
     * order except those with both number and phone null.
     */
    private fun buildOrderItems(query: String, orders: List<Order>?): List<ListItemState> {
        val filtered = orders?.filter { order ->
            (order.number?.contains(query, true) == true) ||
                    (order.client?.phone?.contains(query, true) == true)
        } ?: return emptyList()

        return buildList {
            if (ordersTab) {
                filtered.sortedWith(OrdersDateComparator()).forEach { order ->
                    val parsedDate = DateUtils.parseDate(order.delivery?.datetime)
                    // For example, 5 March 2024 14:30 is formatted as the Russian-locale "05 марта
                    // 2024, 14:30".
                    val formattedDate = SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale("ru")).format(parsedDate)
                    val paymentIcon = order.payment?.paymentTypeIcon ?: IconSource.DEFAULT
                    val paymentText = order.payment?.typePaymentText ?: ""
                    // "12345678" becomes "1234 5678", and "12" becomes "12 " with a trailing space
                    // because drop(4) is empty.
                    val paddedNumber = order.number?.let {
                        "${it.take(4)} ${it.drop(4)}"
                    } ?: ""
                    add(
                        ItemActiveOrderViewState(
                            orderTime = formattedDate,
                            clientPhone = order.client?.phone?.let { "+ * *** *** ${it.takeLast(4)}" } ?: "",
                            clientName = order.client?.name ?: "",
                            orderStatusText = order.orderStatus.getText(),
                            orderStatusIcon = order.orderStatus.getIcon(),
                            orderStatusColor = order.orderStatus.getColor(),
                            isDeliveryByVendor = order.isDeliveryByVendor(),
                            aggregatorOrderId = order.aggregatorOrderId,
                            aggregatorIcon = order.aggregatorIcon,
                            paymentIcon = paymentIcon,
                            paymentText = paymentText,
                            orderNumber = paddedNumber,
                            clickIntent = DeliveryAction.ItemClick(order.id ?: "")
                        )
                    )
                }
            } else {
                // Starting at Int.MAX_VALUE means the first order always gets a header.
                var lastDay = Int.MAX_VALUE
                // Reversing a list of 0 or 1 items would give the same result, so the size check
                // only skips the call. The header logic below needs the order to be descending.
                val historyOrders = filtered.sortedWith(OrdersDateComparator())
                    .let { if (it.size > 1) it.reversed() else it }

                // A date header is inserted before the first order of each earlier day
                historyOrders.forEach { order ->
                    val parsedDate = DateUtils.parseDate(order.delivery?.datetime)
                    // The day number counts whole days since the epoch in milliseconds, for
                    // example 86_400_000 ms gives day 1 and 172_800_000 ms gives day 2.
                    val day = ((parsedDate.time / 1000) / 60 / 60 / 24).toInt()
                    // In descending order a smaller day means a new, earlier day. Orders on the
                    // same day fall to the else branch and get no header.
                    if (day < lastDay) {
                        lastDay = day
                        // The header shows only the day and month name, for example "05 марта".
                        val headerDate = SimpleDateFormat("dd MMMM", Locale("ru")).format(parsedDate)
                        add(ItemInactiveOrderDate(headerDate))
                        add(order.toHistoryItem())
                    } else {
                        add(order.toHistoryItem())
                    }
                }
            }
        }
    }
}
