/*
 * Parcelable routes, each with a title and an optional analytics event; the Route objects declared
 * directly here keep the default null event.
 */
package app.navigation2

import android.os.Parcelable
import com.dravitro.worker.data.network.entities.AnalyticEvents
import kotlinx.parcelize.Parcelize

sealed class Route(open val title: String) : Parcelable {
    open val analyticsEvent: AnalyticEvents? = null

    @Parcelize
    object QrScanner : Route("Экран QR код сканер")

    @Parcelize
    object Exit : Route("Выход")

    /**
     * Extends ScreenRoute, so it carries an analytics event; isNewUser takes part in equality and
     * parcelling.
     */
    @Parcelize
    data class ChangeWaiterPhoneNumber(val isNewUser: Boolean) : ScreenRoute(
        title = "Экран изменения номера официанта",
        analyticsEvent = AnalyticEvents.WaiterSelectPhoneNumberScreen
    )

    @Parcelize
    object TestersScreen : Route("Экран для тестировщиков")
}
