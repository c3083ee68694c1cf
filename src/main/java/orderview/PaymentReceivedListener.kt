package orderview

import kotlinx.coroutines.launch

class PaymentReceivedListener(private val useCase: OrderViewUseCase):(Boolean) -> Unit{
    /**
     * Asks about the hand-over only when passed true, in the use case scope.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed)
            useCase.scope().launch { confirmHandOverCoroutine(useCase) }
    }
}
