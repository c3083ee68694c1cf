package app.navigation2

import kotlinx.parcelize.Parcelize

/**
 * The routes of the waiter's bonus flow.
 */
sealed class BonusFlowRoute(override val title: String) : Route(title) {
    /** Labels that identify one table of one guest's token. */
    interface WithLabels {
        val category: String
        val label: String
    }

    /** Table-number step, opened with the token read from the guest's QR code. */
    @Parcelize
    data class SelectTable(val token: String) : BonusFlowRoute("Экран выбора стола")

    /** Grant or spend bonuses at a table. */
    @Parcelize
    data class Bonuses(val token: String, val deskNumber: String) : BonusFlowRoute("Экран бонусов стола"), WithLabels {
        override val category: String get() = token
        override val label: String get() = deskNumber
    }

    /** The scanner for the guest's bonus QR code. */
    @Parcelize
    object ScanBonusQr : BonusFlowRoute("Экран сканирования бонусного QR кода")
}
