package orderview

import kotlinx.coroutines.launch

class ObtainOrderLambda(private val useCase: OrderViewUseCase):(Boolean) -> Unit{
    /**
     * Loads the order only when passed true, in the use case scope.
     */
    override fun invoke(p1: Boolean) {
        if (p1)
            useCase.scope().launch { obtainOrderCoroutine(useCase) }
    }
}
