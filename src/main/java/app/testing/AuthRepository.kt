package app.testing

import app.model.RequestResult
import app.model.User

import com.dravitro.worker.data.network.entities.Order
import com.dravitro.worker.data.network.entities.Phone

/**
 * Each operation delivers its outcome wrapped in RequestResult; callClient and completeOrder take
 * the order's id, and orders(true) gives the active orders, orders(false) the history.
 */
interface AuthRepository {
    suspend fun authenticate(login: String, password: String): RequestResult<User>

    suspend fun callCenter(): RequestResult<@JvmSuppressWildcards List<Phone>>

    suspend fun callClient(orderId: String): RequestResult<@JvmSuppressWildcards List<Any?>>

    suspend fun completeOrder(orderId: String): RequestResult<@JvmSuppressWildcards List<Any?>>

    suspend fun orders(active: Boolean): RequestResult<@JvmSuppressWildcards List<Order>>
}
