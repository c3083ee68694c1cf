/*
 * Shows the phone verification flow for a route. It obtains a SelectPhoneNumberViewUseCase, hosts
 * it in ViewUseCaseHost with the screen content, and passes the actions it emits up to the parent
 * as intents.
 */
package app.verify.ui

import main.toMainIntent
import androidx.compose.runtime.Composable
import app.permission.ViewIntent
import app.permission.ViewAction
import app.permission.getOrCreate
import app.navigation2.toNavigationIntent
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import app.navigation2.NavigationCommand
import app.navigation2.Route
import waiter.repo.WaiterRepository
import app.waiter.selectphone.SelectPhoneNumberViewUseCase
import ui.compose.usecase.ViewUseCaseHost

object VerificationRoute {

    @Composable
    fun showRoute(
        route: Route,
        parentVIListener: (ViewIntent) -> Unit,
        vm: SelectPhoneNumberViewUseCase = getOrCreate(route.toString()) {
            // Only a Route.ChangeWaiterPhoneNumber can make this not the first selection, through
            // its isNewUser flag; every other route passes true.
            SelectPhoneNumberViewUseCase(
                settingsRepository = SettingsService,
                waiterRepo = WaiterRepository,
                isFirstSelection = if (route is Route.ChangeWaiterPhoneNumber) route.isNewUser else true
            )
        }
    ) {
        // A ViewAction that is neither a NavigationCommand nor a MainEffect matches no branch and
        // is dropped.
        ViewUseCaseHost.Content(vm,
            onViewAction = { viewAction: ViewAction ->
                when (viewAction) {
                    is NavigationCommand -> {
                        parentVIListener(viewAction.toNavigationIntent())
                    }
                    is MainEffect -> {
                        parentVIListener(viewAction.toMainIntent())
                    }
                }
            },
            content = VerificationScreens.verificationContent
        )
    }
}
