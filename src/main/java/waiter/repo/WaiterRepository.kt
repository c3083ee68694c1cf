/*
 * Keeps the waiter's session in memory (the profile, the access token and the push-notification
 * flag) and makes the waiter API calls through ApiManager.waiterApi. The profile and the token are
 * first read from SettingsService, and the profile and the login token are written back to it.
 * Login stores the token from the reply body, and later calls turn it into a Bearer header. Calls
 * that need a token return null or 0 without making a request when there is none. The push flag
 * changes only on a 204 reply to a push change or on a user-state check.
 */
package waiter.repo

import app.network.util.awaitOrNull
import app.push.PushConfig
import app.request.ConfirmCodeRequest
import app.request.GetCodeRequest
import app.waiter.WaiterLoginRequest
import app.waiter.WaiterLoginResponse
import app.waiter2.UserWaiter
import app.waiter2.UserWaiterLocal
import com.dravitro.worker.data.network.ApiManager
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import waiter.WaiterSubscribeToPushRequest
import retrofit2.Call
import retrofit2.Response

object WaiterRepository : WaiterRepositoryContract {

    private val settingsService: SettingsService = SettingsService

    private val pushConfig: PushConfig = PushConfig

    /**
     * Both values are read from settingsService once, when this object is first initialized, so
     * later changes made outside this object to the stored settings are not seen here.
     */
    private var userWaiter: UserWaiterLocal? = settingsService.userWaiter
    private var waiterAuthToken: String? = settingsService.waiterAuthToken
    /**
     * Stays null until checkPushSubscription runs or changePushStatus gets a 204 reply.
     */
    private var pushStatus: Boolean? = null

    /**
     * Each caller treats a null result from this helper as a failed call.
     */
    private suspend fun <T> awaitOrNull(call: Call<T>) = call.awaitOrNull()

    /**
     * For example, the token "abc" gives "Bearer abc".
     */
    private fun bearerHeader(token: String): String {
        return "Bearer $token"
    }

    override fun getUserWaiter() = userWaiter

    override fun setUserWaiter(waiter: UserWaiter) {
        // Only the id, the name, the phone and the restaurant's omsId are kept, and omsId is null
        // when the waiter has no restaurant.
        val mapped = UserWaiterLocal(
            waiter.id,
            waiter.name,
            waiter.phone,
            waiter.restaurant?.omsId
        )
        settingsService.userWaiter = mapped
        userWaiter = mapped
    }

    override suspend fun login(waiterLoginRequest: WaiterLoginRequest): Response<WaiterLoginResponse>? {
        val raw = awaitOrNull(ApiManager.waiterApi.login(waiterLoginRequest))
        // The token is null when there is no reply, no body or no accessToken. It is still written
        // to memory and to settings, so a failed login clears the token that was held before.
        val token = raw?.body()?.accessToken
        this.waiterAuthToken = token
        settingsService.waiterAuthToken = token
        return raw
    }

    override suspend fun getCurrentUser(authToken: String): Response<UserWaiter>? =
        awaitOrNull(ApiManager.waiterApi.getCurrentUser(bearerHeader(authToken)))

    override fun getWaiterAuthToken(): String? = waiterAuthToken

    /**
     * Only the in-memory token changes, and settingsService keeps whatever value it last stored.
     */
    override fun setWaiterAuthToken(waiterAuthToken: String?) {
        this.waiterAuthToken = waiterAuthToken
    }

    override fun getPushStatus() = pushStatus

    override suspend fun getCode(getCodeRequest: GetCodeRequest): Response<Void>? {
        // Without a stored token no request is sent and null is returned.
        val token = waiterAuthToken?.let(::bearerHeader) ?: return null
        return awaitOrNull(ApiManager.waiterApi.requestPhoneChange(token, getCodeRequest))
    }

    override suspend fun confirmCode(confirmCodeRequest: ConfirmCodeRequest): Response<Void>? {
        val token = waiterAuthToken?.let(::bearerHeader) ?: return null
        return awaitOrNull(ApiManager.waiterApi.confirmPhoneChange(token, confirmCodeRequest))
    }

    /**
     * Returns the HTTP status code, or 0 when there is no auth token, no push token or no reply.
     * For example, a 204 when enabling sets pushStatus to true and returns 204, while a 500
     * returns 500 and leaves pushStatus unchanged.
     */
    override suspend fun changePushStatus(pushStatus: Boolean): Int {
        val token = waiterAuthToken?.let(::bearerHeader) ?: return 0
        val pushToken = pushConfig.pushToken ?: return 0

        // A 204 reply confirms the change on the server side.
        val response = if (pushStatus) {
            awaitOrNull(
                ApiManager.waiterApi.updateNotifications(
                    token,
                    WaiterSubscribeToPushRequest(pushToken)
                )
            )?.also {
                if (it.code() == 204) {
                    this.pushStatus = true
                }
            }
        } else {
            awaitOrNull(ApiManager.waiterApi.removeNotificationToken(token, pushToken))?.also {
                if (it.code() == 204) {
                    this.pushStatus = false
                }
            }
        }
        return response?.code() ?: 0
    }

    override suspend fun checkPushSubscription(authToken: String?) {
        // A token passed in is preferred over the stored one, and if both are null the method
        // returns and leaves pushStatus unchanged.
        val token = authToken?.let(::bearerHeader) ?: waiterAuthToken?.let(::bearerHeader)
            ?: return
        val response = awaitOrNull(ApiManager.waiterApi.getUserState(token))
        // A missing reply, body, notification or enabled value all give false, so a failed check
        // reads as disabled.
        pushStatus = response?.body()
            ?.notification
            ?.enabled
            ?: false
    }
}
