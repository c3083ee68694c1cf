package orderview

suspend fun obtainOrderCoroutine(useCase: OrderViewUseCase) {
    // Kept as a top-level suspend function so the lambda can launch it.
    useCase.obtainOrder()
}
