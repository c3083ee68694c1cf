package app.testing

import com.dravitro.worker.data.network.entities.workerapi.BonusClaimResponse
import com.dravitro.worker.data.network.entities.workerapi.BonusSpendResponse
import com.dravitro.worker.data.network.entities.workerapi.BonusStateResponse

import retrofit2.Response

/**
 * All bonus calls share one argument order (restaurant id, table number, token), and each response
 * arrives wrapped in a Retrofit Response, or null when the call failed.
 */
interface WorkerRepository {
    /**
     * A non-null Response may still be an HTTP error. Check isSuccessful before reading body(),
     * which is null on errors.
     */
    suspend fun claim(id: String, tableNumber: String, token: String): Response<BonusClaimResponse>?

    suspend fun getState(id: String, tableNumber: String, token: String): Response<BonusStateResponse>?

    suspend fun spend(id: String, tableNumber: String, token: String): Response<BonusSpendResponse>?
}
