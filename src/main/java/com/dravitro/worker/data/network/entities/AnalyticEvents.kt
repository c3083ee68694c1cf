/*
 * The events handed to AnalyticsLogger.pushEvent: fixed objects for screens and taps, data classes
 * for outcomes with details. Each name is a snake_case literal passed to the superclass, so
 * renaming a Kotlin class does not change the name that is sent.
 */
package com.dravitro.worker.data.network.entities

/**
 * Analytics events. Each one is either a JustEvent (its name only) or a DataEvent (its name and its
 * fields, sent as JSON); eventName itself is left out of the JSON.
 */
sealed class AnalyticEvents(@field:Transient open val eventName: String) {
    object SplashScreen : JustEvent("splash_screen")
    object AuthorizationScreen : JustEvent("authorization_screen")
    object SelectServerScreen : JustEvent("select_server_screen")
    object RequiredUpdateScreen : JustEvent("required_update_screen")
    object RecommendedUpdateScreen : JustEvent("recommended_update_screen")
    object WaiterSelectPhoneNumberScreen : JustEvent("waiter_select_phone_number_screen")
    object LoginSuccess : JustEvent("login_success")
    object OrdersList : JustEvent("orders_list")
    object HistoryList : JustEvent("history_list")
    object ScanOrderQrClick : JustEvent("scan_order_qr_click")
    object ProfileLogout : JustEvent("profile_logout")
    object BonusesScanQr : JustEvent("bonuses_scan_qr")
    object BonusesScanQrError : JustEvent("bonuses_scan_qr_error")
    object BonusesClaim : JustEvent("bonuses_claim")
    object BonusesSpend : JustEvent("bonuses_spend")

    /**
     * error is nullable here, while WaiterLoginFailure requires it.
     */
    data class LoginFailure(val login: String, val password: String, val error: String?) : DataEvent("login_failure")
    data class WaiterLoginFailure(val login: String, val password: String, val error: String) :
        DataEvent("waiter_login_failure")
    data class ScanOrderQrFailed(val code: String) : DataEvent("scan_order_qr_failed")
    data class ScanOrderQrSuccess(val orderId: String) : DataEvent("scan_order_qr_success")
    data class BonusesIncorrectQRData(val data: String) : DataEvent("bonuses_incorrect_qr_data")
    /**
     * Records both switches of the actions step together; claim on and spend off gives true,
     * false.
     */
    data class BonusesSelectedActionsData(val claimIsSelected: Boolean, val spendIsSelected: Boolean) :
        DataEvent("bonuses_selected_actions")
    data class BonusesClaimErrorData(val code: String, val msg: String) : DataEvent("bonuses_claim_error")
    data class BonusesSpendErrorData(val code: String, val msg: String) : DataEvent("bonuses_spend_error")
    /**
     * availableBonusesToSpend is a String, so it is sent as text rather than a number.
     */
    data class BonusesTableData(
        val deskNumber: String,
        val isClaimBonusesAvailable: Boolean,
        val isSpendBonusesAvailable: Boolean,
        val availableBonusesToSpend: String
    ) : DataEvent("bonuses_table")
    data class BonusesTableErrorData(val errorCode: String, val errorText: String) : DataEvent("bonuses_table_error")
}
