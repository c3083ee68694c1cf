package orderview

import app.model.RequestResult
import app.navigation2.NavigationCommand
import app.order.OrderLookup
import app.permission.BaseViewModel
import app.permission.UiMessage
import app.permission.UiMessage.DialogMessage
import app.testing.AuthRepository
import app.testing.SettingsRepository
import com.dravitro.worker.data.network.entities.Order
import kotlinx.coroutines.launch
import main.MainEffect
import session.SessionHandler

/**
 * The order screen. It finds the order asked for (an id, or the friendly number of a scanned code
 * or a deep link) among the loaded orders, loading both lists when it is not there, and shows it
 * again on every return. It calls the guest, dials a chosen call-centre phone, and completes the
 * order once the hostess has confirmed the payment (for an unpaid order) and the hand-over.
 */
class OrderViewUseCase(
    private val query: String,
    private val raidenService: AuthRepository,
    private val settingsService: SettingsRepository,
) : BaseViewModel<OrderViewEvent, OrderScreenState>() {

    /**
     * Set on each showOrder. It is null when the query matched nothing, and CallClient then does
     * nothing.
     */
    private var order: Order? = null

    override suspend fun init() = setState(OrderScreenState.Loading)

    /**
     * On each return the loaded lists are searched first. They are reloaded only when the order is
     * not among them.
     */
    override suspend fun refresh() = showOrder(reload = false)

    override suspend fun obtain(intent: OrderViewEvent) {
        when (intent) {
            OrderViewEvent.Back -> sendEffect(NavigationCommand.Back())
            // Retry always reloads both lists and shows Loading meanwhile.
            OrderViewEvent.Retry -> {
                setState(OrderScreenState.Loading)
                showOrder(reload = true)
            }
            OrderViewEvent.CallClient -> order?.id?.let { id ->
                val result = raidenService.callClient(id)
                toast(if (result is RequestResult.Failure) result.message else "Запрос на звонок гостю отправлен")
            }
            OrderViewEvent.CallCenter -> when (val phones = raidenService.callCenter()) {
                is RequestResult.Failure -> toast(phones.message)
                is RequestResult.Success -> sendEffect(MainEffect.ShowMessage(
                    DialogMessage.Selection(list = phones.data.map { it.phone ?: "" }) { index ->
                        scope.launch { dialCallCenter(phones, index, this@OrderViewUseCase) }
                    }
                ))
            }
            // Only an order marked unpaid asks about the payment first. Any other payment value
            // goes straight to the hand-over question.
            OrderViewEvent.Accept -> if (order?.payment?.isPaid == false) {
                sendEffect(MainEffect.ShowMessage(DialogMessage.CancelYes("Оплата от гостя получена?", PaymentReceivedListener(this))))
            } else {
                confirmHandOver()
            }
            OrderViewEvent.Idle -> Unit
        }
    }

    /** The payment is settled: asks whether the order was handed over. */
    suspend fun confirmHandOver() =
        sendEffect(MainEffect.ShowMessage(DialogMessage.CancelYes("Заказ выдан гостю?", HandedOverListener(this))))

    /** The order was handed over: completes it on the server, with the button's spinner meanwhile. */
    suspend fun completeOrder() {
        // Does nothing unless the order is on screen.
        val content = state.value as? OrderScreenState.Content ?: return
        setState(content.copy(viewState = content.viewState.copy(isShowButtonLoading = true)))
        when (val result = raidenService.completeOrder(order?.id ?: "")) {
            is RequestResult.Success -> setState(OrderScreenState.Success)
            is RequestResult.Failure -> {
                toast(result.message)
                // On failure, the saved content without the spinner comes back.
                setState(content)
            }
        }
    }

    private suspend fun showOrder(reload: Boolean) {
        // reload forces both lists to load; otherwise they load only when the query finds no
        // order. A failed load has already set Error or logged out, so nothing more is shown.
        if ((reload || OrderLookup.findOrder(query) == null) && !loadOrders()) return
        // Looked up again, since loadOrders may have replaced the lists.
        order = OrderLookup.findOrder(query)
        setState(order?.let { OrderScreenState.Content(OrderViewStateMapper.toViewState(it)) } ?: OrderScreenState.NotFound)
    }

    /** Loads the active orders and the history into OrderLookup; false when they could not be had. */
    private suspend fun loadOrders(): Boolean {
        // Both lists are always fetched, one after the other, even when the first one fails.
        val active = raidenService.orders(true)
        val history = raidenService.orders(false)
        if (active is RequestResult.Success && history is RequestResult.Success) {
            // The lists are stored only when both calls succeed, so this never stores one without
            // the other.
            OrderLookup.orders = active.data
            OrderLookup.historyOrders = history.data
            return true
        }
        // Access denied on either call ends the session instead of showing Error.
        if (active is RequestResult.Failure.AccessDenied || history is RequestResult.Failure.AccessDenied) {
            SessionHandler.logout(this, settingsService)
        } else {
            setState(OrderScreenState.Error)
        }
        return false
    }

    private suspend fun toast(text: String) = sendEffect(MainEffect.ShowMessage(UiMessage.ToastMessage(text)))
}
