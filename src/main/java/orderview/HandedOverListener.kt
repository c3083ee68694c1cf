package orderview

import kotlinx.coroutines.launch

/**
 * Listener of the hand-over question; false leaves the order untouched.
 */
class HandedOverListener(private val useCase: OrderViewUseCase):(Boolean) -> Unit{
    /**
     * Completes the order only when passed true, in the use case scope.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed)
            useCase.scope().launch { completeOrderCoroutine(useCase) }
    }
}
