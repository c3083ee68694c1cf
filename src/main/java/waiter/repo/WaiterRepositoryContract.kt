package waiter.repo

import app.request.ConfirmCodeRequest
import app.request.GetCodeRequest
import app.waiter.WaiterLoginRequest
import app.waiter.WaiterLoginResponse
import app.waiter2.UserWaiter
import app.waiter2.UserWaiterLocal
import retrofit2.Response

/**
 * The waiter's session as the screens use it: login, the current user, the phone change by SMS code
 * and the push subscription (on shift). A null response means the call could not be made.
 */
interface WaiterRepositoryContract {
    fun getUserWaiter(): UserWaiterLocal?

    fun setUserWaiter(waiter: UserWaiter)

    /**
     * A non-null Response may still carry an HTTP error, so callers check isSuccessful as well as
     * null.
     */
    suspend fun login(waiterLoginRequest: WaiterLoginRequest): Response<WaiterLoginResponse>?

    suspend fun getCurrentUser(authToken: String): Response<UserWaiter>?

    fun getWaiterAuthToken(): String?

    fun setWaiterAuthToken(waiterAuthToken: String?)

    fun getPushStatus(): Boolean?

    suspend fun getCode(getCodeRequest: GetCodeRequest): Response<Void>?

    suspend fun confirmCode(confirmCodeRequest: ConfirmCodeRequest): Response<Void>?

    suspend fun changePushStatus(pushStatus: Boolean): Int

    suspend fun checkPushSubscription(authToken: String?)
}
