package orderview

import kotlinx.coroutines.launch

class ObtainPaymentLambda(private val useCase: OrderViewUseCase):(Boolean) -> Unit{
    /**
     * Loads the payment only when passed true, in the use case scope.
     */
    override fun invoke(p1: Boolean) {
        if (p1)
            useCase.scope().launch { obtainPaymentCoroutine(useCase) }
    }
}
