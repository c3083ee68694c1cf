package app.testing

import app.model.Result2
import app.model.User

import com.dravitro.worker.data.network.entities.Order
import com.dravitro.worker.data.network.entities.Phone

/**
 * Each operation delivers its outcome wrapped in Result2 through the continuation, and callClient
 * and completeOrder take an org value.
 */
interface AuthRepository {
    suspend fun authenticate(email: String, password: String): Result2<User>

    suspend fun callCenter(): Result2<@JvmSuppressWildcards List<Phone>>

    suspend fun callClient(org: String): Result2<@JvmSuppressWildcards List<Any?>>

    suspend fun completeOrder(org: String): Result2<@JvmSuppressWildcards List<Any?>>

    suspend fun orders(isHistory: Boolean): Result2<@JvmSuppressWildcards List<Order>>
}
