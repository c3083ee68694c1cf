/*
 * Suspending wrapper that asks the use case to complete the order.
 */
package orderview

suspend fun completeOrderCoroutine(useCase: OrderViewUseCase) {
    useCase.completeOrder()
}
