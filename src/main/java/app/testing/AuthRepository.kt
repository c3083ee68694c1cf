package app.testing

import app.model.RequestResult
import app.model.User

import com.dravitro.worker.data.network.entities.Order
import com.dravitro.worker.data.network.entities.Phone

/**
 * Each operation delivers its outcome wrapped in RequestResult through the continuation, and callClient
 * and completeOrder take an org value.
 */
interface AuthRepository {
    suspend fun authenticate(email: String, password: String): RequestResult<User>

    suspend fun callCenter(): RequestResult<@JvmSuppressWildcards List<Phone>>

    suspend fun callClient(org: String): RequestResult<@JvmSuppressWildcards List<Any?>>

    suspend fun completeOrder(org: String): RequestResult<@JvmSuppressWildcards List<Any?>>

    suspend fun orders(isHistory: Boolean): RequestResult<@JvmSuppressWildcards List<Order>>
}
