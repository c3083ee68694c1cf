package app.navigation2

import kotlinx.parcelize.Parcelize

/**
 * The routes of the waiter's bonus flow.
 */
sealed class BonusFlowRoute(override val title: String) : Route(title) {
    /** The guest's token and the number of the table it is used at. */
    interface WithTable {
        /**
         * Code that needs only the token and the table can take Bonuses through this interface.
         */
        val guestToken: String
        val tableNumber: String
    }

    /** Table-number step, opened with the token read from the guest's QR code. */
    @Parcelize
    data class SelectTable(val token: String) : BonusFlowRoute("Экран выбора стола")

    /** Grant or spend bonuses at a table. */
    @Parcelize
    data class Bonuses(val token: String, val deskNumber: String) : BonusFlowRoute("Экран бонусов стола"), WithTable {
        /**
         * These are getters over token and deskNumber. Parcelize writes only constructor
         * properties, so each value is stored once.
         */
        override val guestToken: String get() = token
        override val tableNumber: String get() = deskNumber
    }

    /** The scanner for the guest's bonus QR code. */
    @Parcelize
    object ScanBonusQr : BonusFlowRoute("Экран сканирования бонусного QR кода")
}
