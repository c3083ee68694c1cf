/*
 * Suspending wrapper that calls confirmHandOver on the given use case.
 */
package orderview

suspend fun confirmHandOverCoroutine(useCase: OrderViewUseCase) {
    useCase.confirmHandOver()
}
