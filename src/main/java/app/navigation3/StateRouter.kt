/*
 * Draws the screen for the navigation state's current route, and owns two QR scanner launchers
 * whose results become analytics events and intents. Scanner routes start a launcher in an effect.
 * The result callback then either sends Back with a long toast, or moves on to the scanned order's
 * deep link or to the bonus flow. Tab routes are drawn inside a bottom bar whose items come from
 * the state's available screens.
 */
package app.navigation3

import android.text.TextUtils
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation.BottomNavigationBar
import app.navigation2.BonusFlowRoute
import app.navigation2.Destination
import app.navigation2.NavigationIntent
import app.navigation2.NavigationViewState
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.navigation2.TabRoute
import app.network.util.ScanConfig
import app.order.ui.OrderRoute
import app.orders2.OrdersRoute
import app.permission.ToastDuration
import app.permission.ViewIntent
import app.permission.UiMessage
import app.settings.ui.SettingsRoute
import app.testing.AnalyticsLogger
import app.itemlist.ItemListRoute
import app.ui.SplashRoute
import app.ui.login.LoginRoute
import app.ui.profile.ProfileRoute
import app.ui.splash.SelectTableRoute
import app.verify.ui.VerificationRoute
import bonus.BonusRoute
import com.journeyapps.barcodescanner.ScanContract
import com.dravitro.worker.data.network.entities.AnalyticEvents
import java.nio.charset.StandardCharsets
import kotlin.system.exitProcess
import main.MainEffect
import main.toMainIntent
import payment.BonusesTabRoute
import waiter.ui.UpdateRoute
import web.view.ProductRoute

@Composable
fun renderState(
    viewState: NavigationViewState,
    analyticService: AnalyticsLogger,
    parentVIListener: (ViewIntent) -> Unit
) {
    val scanLauncher = rememberLauncherForActivityResult(ScanContract()) {
        val code = it.contents
        // An order code is accepted only if it is present, 4 to 20 characters long and all digits:
        // "12345" passes, while "123", "12a45" and a null result fail.
        if (code == null || code.length !in 4..20 || !TextUtils.isDigitsOnly(code)) {
            analyticService.pushEvent(pushEvent = AnalyticEvents.ScanOrderQrFailed(code ?: "unknown code"))
            // On failure the listener gets Back and then a toast intent, and no deep link is sent.
            parentVIListener(NavigationIntent.Back())
            parentVIListener(
                MainEffect.ShowMessage(
                    message = UiMessage.ToastMessage(
                        message = "Невозможно отсканировать QR-код",
                        time = ToastDuration.LONG,
                    ),
                ).toMainIntent(),
            )
            return@rememberLauncherForActivityResult
        }
        analyticService.pushEvent(
            pushEvent = AnalyticEvents.ScanOrderQrSuccess(
                orderId = code
            )
        )
        // A code of 12345 becomes the deep link "orders/12345", which is sent through the same
        // listener as the other intents.
        parentVIListener(NavigationIntent.StartDeepLink("orders/$code"))
    }
    // Unlike the order scanner, this one expects Base64 text that decodes to a string holding a
    // bearer token, and it applies no length or digit check.
    val bonusScanLauncher = rememberLauncherForActivityResult(ScanContract()) {
        // Null contents, as on a cancelled scan, send Back without a toast.
        if (it.contents == null) {
            analyticService.pushEvent(pushEvent = AnalyticEvents.BonusesScanQrError)
            parentVIListener(NavigationIntent.Back())
            return@rememberLauncherForActivityResult
        }
        // A decode failure is logged as incorrect data and yields an empty string, which then
        // fails the "Bearer " check below, so it also gets the error event, Back and the toast.
        val token = try {
            String(Base64.decode(it.contents, Base64.DEFAULT),
                StandardCharsets.UTF_8)
        } catch (e: Exception) {
            analyticService.pushEvent(pushEvent = AnalyticEvents.BonusesIncorrectQRData(it.contents ?: ""))
            ""
        }
        // Decoded text without "Bearer " followed by a space is rejected, even if the Base64
        // itself was valid.
        if (!token.contains("Bearer ")) {
            analyticService.pushEvent(pushEvent = AnalyticEvents.BonusesScanQrError)
            parentVIListener(NavigationIntent.Back())
            parentVIListener(
                MainEffect.ShowMessage(
                    message = UiMessage.ToastMessage(
                        message = "Невозможно отсканировать QR-код",
                        time = ToastDuration.LONG,
                    ),
                ).toMainIntent(),
            )
            return@rememberLauncherForActivityResult
        }
        // Keep the text from "Bearer" on and drop a trailing quote and closing brace
        val truncatedToken = token.substring(token.indexOf("B"))
        // For decoded text {"token":"Bearer abc"}, the substring is Bearer abc"} and removing the
        // suffix leaves Bearer abc; without that suffix the text stays as it is.
        val finalToken = truncatedToken.removeSuffix("\"}")

        analyticService.pushEvent(pushEvent = AnalyticEvents.BonusesScanQr)
        // The cleaned token travels inside the SelectTable route, together with the Bonuses tab.
        parentVIListener(NavigationIntent.Navigate(BonusFlowRoute.SelectTable(finalToken), TabRoute.Bonuses))
    }
    // Each route draws its screen with the same listener, so screen intents flow back through the
    // caller's dispatcher.
    when (val route = viewState.currentRoute) {
        is ScreenRoute.Splash -> SplashRoute(route, parentVIListener)
        is ScreenRoute.SelectServer -> SettingsRoute(route, parentVIListener)
        is ScreenRoute.Update -> UpdateRoute(route, parentVIListener)
        is ScreenRoute.Authorization -> LoginRoute(route, parentVIListener)
        is TabRoute -> {
            // The inner when draws only the selected tab's content; Orders and OrdersHistory both
            // use OrdersRoute with their own route value.
            BottomNavigationBar(
                currentRoute = route,
                screens = viewState.availableScreens,
                listener = parentVIListener,
            ) {
                when (route) {
                    is TabRoute.Orders -> OrdersRoute(route, parentVIListener)
                    is TabRoute.Products -> ProductRoute(
                        route,
                        parentVIListener
                    )
                    is TabRoute.Bonuses -> BonusesTabRoute(route, parentVIListener)
                    is TabRoute.Profile -> ProfileRoute(route, parentVIListener)
                    is TabRoute.OrdersHistory -> OrdersRoute(route, parentVIListener)
                }
            }
        }
        is Route.QrScanner -> LaunchedEffect(route) {
            // Keyed on the route, so the scanner starts once when this route is shown, not again
            // on each recomposition.
            scanLauncher.launch(ScanConfig.instance)
        }
        is Route.TestersScreen -> ItemListRoute(route, parentVIListener)
        is Route.Exit -> {
            // The process ends as soon as Exit becomes the current route during composition, so
            // nothing after this branch runs for it.
            exitProcess(status = 0)
        }
        is Route.ChangeWaiterPhoneNumber -> {
            VerificationRoute.showRoute(route, parentVIListener)
        }
        is ScreenRoute.Order -> {
            OrderRoute(route, parentVIListener)
        }
        is BonusFlowRoute.SelectTable -> {
            SelectTableRoute(route, parentVIListener)
        }

        is BonusFlowRoute.Bonuses -> {
            BonusRoute(route, parentVIListener)
        }

        // The navigation view model resolves a Destination to a tab before it is shown.
        is Destination -> {}

        is BonusFlowRoute.ScanBonusQr -> {
            LaunchedEffect(route) {
                // Same launch rule as the order scanner: it fires once when this route is shown.
                bonusScanLauncher.launch(ScanConfig.instance)
            }
        }
    }
}
