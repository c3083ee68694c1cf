package orderview

suspend fun obtainPaymentCoroutine(useCase: OrderViewUseCase) {
    // Kept as a top-level suspend function so the lambda can launch it.
    useCase.obtainPayment()
}
