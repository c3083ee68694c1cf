package app.navigation2

import com.dravitro.worker.data.network.entities.AnalyticEvents
import kotlinx.parcelize.Parcelize

/**
 * Only ScreenRoute subclasses set analyticsEvent through the constructor; the plain Route objects
 * keep the base default of null.
 */
sealed class ScreenRoute(
    override val title: String,
    override val analyticsEvent: AnalyticEvents?
) : Route(title) {
    @Parcelize
    object Splash : ScreenRoute("Сплаш экран", AnalyticEvents.SplashScreen)

    @Parcelize
    object Authorization : ScreenRoute("Экран логина", AnalyticEvents.AuthorizationScreen)

    @Parcelize
    object SelectServer : ScreenRoute("Экран выбора сервера", AnalyticEvents.SelectServerScreen)

    /**
     * Order has no analytics event. Its query (an order id or friendly number) takes part in parcelling and equality.
     */
    @Parcelize
    data class Order(val query: String) : ScreenRoute("Экран заказа", null)

    /**
     * Required and recommended updates report different analytics events.
     */
    @Parcelize
    data class Update(val isRequired: Boolean) : ScreenRoute(
        title = "Экран обновления",
        analyticsEvent = if (isRequired) AnalyticEvents.RequiredUpdateScreen
        else AnalyticEvents.RecommendedUpdateScreen
    )
}
