package app.verify.ui

import androidx.activity.p_2
import androidx.compose.runtime.Composable
import app.permission.UiEffect
import app.permission.ViewAction
import base.getOrCreate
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
        parentVIListener: (UiEffect) -> Unit,
        vm: SelectPhoneNumberViewUseCase = getOrCreate(route.toString()) {
            SelectPhoneNumberViewUseCase(
                settings = SettingsService,
                repository = WaiterRepository,
                isNewUser = if (route is Route.ChangeWaiterPhoneNumber) route.isNewUser else true
            )
        }
    ) {
        ViewUseCaseHost.Content(vm,
            uiListener = { viewAction: ViewAction ->
                when (viewAction) {
                    is NavigationCommand -> {
                        parentVIListener(b1.b_2.R(viewAction))
                    }
                    is MainEffect -> {
                        parentVIListener(p_2.R0(viewAction))
                    }
                }
            },
            viewContent = VerificationScreens.verificationContent
        )
    }
}
