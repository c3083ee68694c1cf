/*
 * App-wide settings singleton implementing SettingsRepository, with each setting mapped to a
 * preference key of the base service. Objects round-trip as JSON, and nullable booleans use the
 * base class's int encoding. Optional strings store null as "" and read blank back as null, so the
 * two cannot be told apart. uuid and token are derived from the stored user on each read, so they
 * change whenever user is rewritten.
 */
package com.dravitro.worker.data.sharedPreference.services

import app.model.UpdateStatus
import app.model.User
import app.testing.SettingsRepository
import app.ui.login.UserRole
import app.waiter2.UserWaiterLocal
import com.google.gson.Gson
import java.util.LinkedHashSet
import com.dravitro.worker.data.sharedPreference.services.SettingsKeys.*

object SettingsService: BaseSharedPreferenceService(), SettingsRepository {

    override var userRole: UserRole?
        get() = getObject(key = "userRole", classOfT = UserRole::class.java)
        set(value) = putObject("userRole", value)

    override var user: User?
        get() = getObject(key = USER, classOfT = User::class.java)
        set(value) = putObject(USER, value)

    // A null theme means no explicit choice is stored.
    override var theme: Boolean?
        get() = getBoolOrNull(key = IS_DARK_THEME, null)
        set(value) = putBoolOrNull(IS_DARK_THEME, value)

    override var systemTheme: Boolean
        get() = getBool(key = IS_SYSTEM_DARK_THEME, false)
        set(value) = putBool(IS_SYSTEM_DARK_THEME, value)

    // Falls back to "ru" when no locale is stored; this object declares no setter for it.
    val locale: String
        get() = getString(LOCALE, "ru")

    // Returns the stored locale without changing it
    fun setLocale(): String = getString(LOCALE, "ru")

    var firebaseToken: String?
        get() = getString("firebaseToken", "")?.ifBlank { null }
        set(value) = putString("firebaseToken", value ?: "")

    override var updateStatus: UpdateStatus?
        get() = Gson().fromJson(getString(UPDATE, ""), UpdateStatus::class.java)
        set(value) = putObject(key = UPDATE, value = value)

    // Yields the stored user's id, or "" when no user is stored.
    val uuid: Any
        get() = user?.id ?: ""

    val token: String?
        get() = user?.token

    override var waiterAuthToken: String?
        get() = getString("waiterAuthToken", "")?.ifBlank { null }
        set(value) = putString("waiterAuthToken", value ?: "")

    override var isServerHostSelected: Boolean?
        get() = getBoolOrNull(key = "isServerHostSelected", null)
        set(value) {
            // Committed synchronously, so the value is persisted before the setter returns.
            putBoolOrNullSync("isServerHostSelected", value)
        }

    var waiterHost: String?
        get() = getString(key = "waiterSavedHost", "")?.ifBlank { null }
        set(value) = putString("waiterSavedHost", value ?: "")

    var workerHost: String?
        get() = getString(key = "workerSavedHost", "")?.ifBlank { null }
        set(value) = putString("workerSavedHost", value ?: "")

    var raidenHost: String?
        get() = getString(key = "raidenSavedHost", "")?.ifBlank { null }
        set(value) = putString("raidenSavedHost", value ?: "")

    override var userWaiter: UserWaiterLocal?
        get() = getObject(key = "userWaiter", classOfT = UserWaiterLocal::class.java)
        set(value) = putObject("userWaiter", value)

    // The default URL is returned until a value is written.
    var raidenBaseUrl: String
        get() = getString(RAIDEN_BASE_URL, "http://restaurant.example/")
        set(value) = putString(RAIDEN_BASE_URL, value)

    var analyticsBaseUrl: String
        get() = getString(ANALYTICS_BASE_URL, "https://edelivery.example/")
        set(value) = putString(ANALYTICS_BASE_URL, value)

    var lastSuccessfulOrderId: String
        get() = getString(key = LAST_SUCCESSFUL_ORDER_ID, "")
        set(orderId) = putString(key = LAST_SUCCESSFUL_ORDER_ID, orderId)

    var readerTypeKey: String
        get() = getString(key = READER_TYPE_KEY, "")
        set(value) = putString(READER_TYPE_KEY, value)
    var readerAddressKey: String
        get() = getString(key = READER_ADDRESS_KEY, "")
        set(value) = putString(READER_ADDRESS_KEY, value)
    var readerName: String
        get() = getString(key = READER_NAME, "")
        set(value) = putString(READER_NAME, value)
    var printerName: String
        get() = getString(key = PRINTER_NAME, "")
        set(value) = putString(PRINTER_NAME, value)

    var notApprovedServerOrders: Set<String>
        get() = getStringSet(key = NOT_APPROVED_SERVER_ORDERS, emptySet())
        set(value) = putStringSet(key = NOT_APPROVED_SERVER_ORDERS, value)

    // Copies the stored set into a new LinkedHashSet before adding, because a set returned by
    // SharedPreferences must not be modified in place. Adding an id already present leaves the
    // stored set unchanged.
    fun setNotApprovedServerOrder(orderId: String) {
        val set = LinkedHashSet<String>()
        set.addAll(notApprovedServerOrders.orEmpty())
        set.add(orderId)
        putStringSet(NOT_APPROVED_SERVER_ORDERS, set)
    }

    var lastTheSpotOrderId: String
        get() = getString(key = LAST_THE_SPOT_ORDER_ID, "")
        set(orderId) = putString(key = LAST_THE_SPOT_ORDER_ID, orderId)
}
