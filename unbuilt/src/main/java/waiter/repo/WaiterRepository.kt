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
import we.y_2

/**
 * Single app-wide repository; the cached user and token are read once from SettingsService when
 * the object is first touched.
 */
object WaiterRepository : WaiterRepository2 {

    private val settingsService: SettingsService = SettingsService

    private val pushConfig: PushConfig = PushConfig

    private var userWaiter: UserWaiterLocal? = settingsService.getUserWaiter()
    private var waiterAuthToken: String? = settingsService.getWaiterAuthToken()
    /**
     * Stays null until a subscription check or a change returns, so callers can tell "unknown"
     * from "off".
     */
    private var pushStatus: Boolean? = null

    private fun bearerHeader(token: String): String {
        return "Bearer $token"
    }

    override fun getUserWaiter() = userWaiter

    override fun setUserWaiter(waiter: UserWaiter) {
        val mapped = UserWaiterLocal(
            waiter.id,
            waiter.name,
            waiter.phone,
            waiter.restaurant?.omsId
        )
        // Persisted before caching, so a later process start reads the same waiter from settings.
        settingsService.setUserWaiter(mapped)
        userWaiter = mapped
    }

    /**
     * A failed call yields a null token, which is stored too, so a failed login also clears any
     * earlier token in memory and in settings.
     */
    override suspend fun login(waiterLoginRequest: WaiterLoginRequest): y_2<WaiterLoginResponse>? {
        val raw = awaitOrNull(ApiManager.waiterApi.login(waiterLoginRequest))
        val token = raw?.b?.accessToken
        this.waiterAuthToken = token
        settingsService.setWaiterAuthToken(token)
        return raw
    }

    /**
     * The token is passed in rather than taken from the cache, and the cached token is left
     * untouched here.
     */
    override suspend fun logout(authToken: String): Any? =
        awaitOrNull(ApiManager.waiterApi.logout(bearerHeader(authToken)))

    override fun getWaiterAuthToken(): String? = waiterAuthToken

    /**
     * Only the in-memory token changes; settings keep whatever login last stored.
     */
    override fun setWaiterAuthToken(waiterAuthToken: String?) {
        this.waiterAuthToken = waiterAuthToken
    }

    override fun getPushStatus() = pushStatus

    override suspend fun fetchWaiterOrders(getCodeRequest: GetCodeRequest): Any? {
        // Without a cached token no request is sent and null is returned.
        val token = waiterAuthToken?.let(::bearerHeader) ?: return null
        return awaitOrNull(ApiManager.waiterApi.getCode(token, getCodeRequest))
    }

    override suspend fun submitOrder(confirmCodeRequest: ConfirmCodeRequest): Any? {
        val token = waiterAuthToken?.let(::bearerHeader) ?: return null
        return awaitOrNull(ApiManager.waiterApi.confirmCode(token, confirmCodeRequest))
    }

    /**
     * Returns the HTTP status code, or 0 when there is no token, no push token, or the call fails.
     */
    override suspend fun changePushStatus(pushStatus: Boolean): Int {
        val token = waiterAuthToken?.let(::bearerHeader) ?: return 0
        val publicKey = pushConfig.pushToken ?: return 0

        // A 204 reply confirms the change on the server side.
        val response = if (pushStatus) {
            awaitOrNull(
                ApiManager.waiterApi.subscribeToPush(
                    token,
                    WaiterSubscribeToPushRequest(publicKey)
                )
            )?.also {
                // Only a 204 updates the cached status; any other code leaves it as it was.
                if (it.a.d == 204) {
                    this.pushStatus = true
                }
            }
        } else {
            awaitOrNull(ApiManager.waiterApi.unsubscribeFromPush(token, publicKey))?.also {
                if (it.a.d == 204) {
                    this.pushStatus = false
                }
            }
        }
        // A non-204 reply is still returned as its code, e.g. 400, so callers must compare against
        // 204 themselves.
        return response?.a?.d ?: 0
    }

    override suspend fun checkPushSubscriptionStatus(authToken: String?) {
        // An explicit token wins over the cached one; with neither, the status is left unchanged.
        val token = authToken?.let(::bearerHeader) ?: waiterAuthToken?.let(::bearerHeader)
            ?: return
        val response = awaitOrNull(ApiManager.waiterApi.checkPushSubscription(token))
        // A failed or empty reply sets the status to false, not null.
        pushStatus = response?.b
            ?.notification
            ?.enabled
            ?: false
    }
}
