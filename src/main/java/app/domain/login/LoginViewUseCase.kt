package app.domain.login

import android.util.Log
import app.model.RequestResult
import app.navigation2.Destination
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.navigation2.ScreenRoute
import app.permission.BaseViewModel
import app.permission.UiMessage
import app.permission.ViewAction
import app.ui.login.UserRole
import app.waiter.WaiterLoginRequest
import com.google.firebase.messaging.FirebaseMessaging
import com.dravitro.worker.App
import com.dravitro.worker.data.network.entities.AnalyticEvents
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.ConnectivityService
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import common.ConnectivityAwaiter
import session.SessionHandler
import main.MainEffect
import utils.CredentialsValidator
import waiter.repo.WaiterRepositoryContract

/**
 * Holds the login screen's state. init seeds the state and handleAction dispatches each
 * LoginAction. The login paths read login, password and currentRole from the current state, not
 * from the action, so CredentialsChanged must arrive before LoginRequested for the typed text to
 * be used.
 */
class LoginViewUseCase(
    private val settingsRepository: SettingsService,
    private val raidenService: RaidenService,
    private val waiterRepo: WaiterRepositoryContract,
    private val analyticService: AnalyticService,
    private val connectivityService: ConnectivityService,
) : BaseViewModel<LoginAction, LoginViewState>() {

    override suspend fun init() {
        // A role saved earlier by onRoleChanged wins; with nothing saved the screen starts on
        // Hostess.
        val currentRole = settingsRepository.userRole ?: UserRole.Hostess
        setState(
            LoginViewState(
                login = "",
                password = "",
                currentRole = currentRole,
                errorMessage = "",
                isLoading = false,
                isLoggedIn = false,
            )
        )
    }

    override suspend fun handleAction(action: LoginAction) {
        when (action) {
            is LoginAction.RoleSelected -> onRoleChanged(action)
            is LoginAction.CredentialsChanged -> {
                // Clearing errorMessage here removes any earlier failure text as soon as the user
                // edits either field; if there is no state yet, copy yields null and null is
                // passed to setState.
                setState(
                    getState()?.copy(
                        login = action.login,
                        password = action.password,
                        errorMessage = "",
                    )
                )
            }

            is LoginAction.LoginRequested -> routeByRole()
            is LoginAction.ChangeServerRequested -> {
                sendEffect(
                    NavigationCommand.Navigate(
                        to = ScreenRoute.SelectServer,
                        back = Route.Exit
                    )
                )
            }

            is LoginAction.SendLogs -> {
                // The toast is sent right after sendLogs returns, without checking any result from
                // it.
                App.instance!!.tracker.sendLogs()
                sendEffect(MainEffect.ShowMessage(UiMessage.ToastMessage("Логи отправлены")))
            }
        }
    }

    private suspend fun routeByRole() {
        // currentRole picks the backend: Hostess goes through raidenService and Waiter through
        // waiterRepo, while the null branch is reached when there is no state at all.
        when (getState()?.currentRole) {
            UserRole.Hostess -> loginAsHostess()
            UserRole.Waiter -> loginAsWaiter()
            null -> {
                setState(
                    getState()?.copy(
                        errorMessage = "Возникли проблемы. Попробуйте еще раз.",
                    )
                )
            }
        }
    }

    private suspend fun loginAsHostess() {
        val login = getState()?.login ?: ""
        val password = getState()?.password ?: ""
        // Credentials that fail validation end the attempt silently, with no loading flag and no
        // error text set here.
        if (!CredentialsValidator.isValidCredentials(login, password)) return
        setState(getState()?.copy(isLoading = true, errorMessage = ""))

        // The hostess path trims login and password before sending them, while the waiter path
        // sends them as typed.
        when (val user = raidenService.authenticate(login.trim(), password.trim())) {
            is RequestResult.Success -> {
                //Обеспечивает получение push-уведомлений
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) Log.w(
                        "TOKEN FCM",
                        "Fetching FCM token failed",
                        task.exception
                    )
                }
                App.instance!!.tracker.setCustomKey("login", login.trim())
                analyticService.pushEvent(AnalyticEvents.LoginSuccess)
                // The authenticated user is saved to settings, then the back stack is replaced by
                // a single Home(0) entry.
                settingsRepository.user = user.data
                sendEffect(NavigationCommand.SetBackStack(listOf(Destination.Home(0))))
            }

            is RequestResult.Failure.Authentication -> {
                analyticService.pushEvent(AnalyticEvents.LoginFailure(login, "", user.message))
                setState(
                    getState()?.copy(
                        errorMessage = "Неверный логин или пароль. Попробуйте еще раз или обратитесь в службу поддержки."
                    )
                )
            }

            is RequestResult.Failure -> {
                // Without a connection the failure is not reported: it waits for connectivity,
                // then retries through routeByRole, which reads the state again, so a role or
                // credentials changed meanwhile are used for the retry.
                if (!connectivityService.isConnected()) {
                    ConnectivityAwaiter.awaitConnection(connectivityService)
                    routeByRole()
                } else {
                    analyticService.pushEvent(
                        AnalyticEvents.LoginFailure(
                            login,
                            "",
                            user.message
                        )
                    )
                    setState(getState()?.copy(errorMessage = user.message))
                }

            }
        }
        // This runs after every branch, including after a nested retry has already cleared the
        // flag itself.
        setState(getState()?.copy(isLoading = false))
    }

    private suspend fun loginAsWaiter() {
        val login = getState()?.login ?: ""
        val password = getState()?.password ?: ""
        if (!CredentialsValidator.isValidCredentials(login, password)) return
        setState(getState()?.copy(isLoading = true, errorMessage = ""))

        val response = waiterRepo.login(WaiterLoginRequest(login, password))
        // A null response, a null body and a missing accessToken all lead to the same failure
        // handling below.
        val waiterAuthToken = response?.body()?.accessToken

        // Loading is cleared before the retry and before proceedWaiterAuthorization, so no loading
        // flag is shown while the user fetch runs.
        setState(getState()?.copy(isLoading = false))

        if (waiterAuthToken == null) {
            if (!connectivityService.isConnected()) {
                ConnectivityAwaiter.awaitConnection(connectivityService)

                routeByRole()
            } else {
                // For example, a 500 response with message "Internal Server Error" gives "500
                // Internal Server Error"; with a null response both parts print as "null".
                val errorText = "${response?.raw()?.code} ${response?.raw()?.message}"
                analyticService.pushEvent(AnalyticEvents.WaiterLoginFailure(login, "", errorText))
                setState(
                    getState()?.copy(
                        errorMessage = "Произошла ошибка $errorText. Попробуйте еще раз или обратитесь в службу поддержки."
                    )
                )
            }
            return
        }

        // The token is stored in the repository before the current-user request that follows.
        waiterRepo.setWaiterAuthToken(waiterAuthToken)

        App.instance!!.tracker.setCustomKey("login", login.trim())

        proceedWaiterAuthorization(waiterAuthToken)
    }

    private suspend fun proceedWaiterAuthorization(waiterAuthToken: String) {
        val currentUserResponse = waiterRepo.getCurrentUser(waiterAuthToken)
        // The push subscription check runs with the token whether or not the user fetch below
        // succeeds.
        waiterRepo.checkPushSubscription(waiterAuthToken)

        val currentUser = currentUserResponse?.body()
        if (currentUser != null) {
            waiterRepo.setUserWaiter(currentUser)
            analyticService.pushEvent(AnalyticEvents.LoginSuccess)
            // A waiter with a null or empty phone gets ChangeWaiterPhoneNumber(true) as the only
            // back stack entry; every other waiter gets Destination.Default.
            when (currentUser.phone.isNullOrEmpty()) {
                true -> sendEffect(NavigationCommand.SetBackStack(listOf(Route.ChangeWaiterPhoneNumber(true))))
                false -> sendEffect(NavigationCommand.SetBackStack(listOf(Destination.Default)))
            }
            return
        }

        // A 401 response does not show an error. It hands control to SessionHandler.logout, and every other
        // status is shown to the user as "code message".
        if (currentUserResponse?.raw()?.code == 401) {
            SessionHandler.logout(this, settingsRepository)
        } else {
            // A null response lands here too and yields "null null" as the error text.
            val errorText = "${currentUserResponse?.raw()?.code} ${currentUserResponse?.raw()?.message}"
            setState(
                getState()?.copy(
                    errorMessage = "Произошла ошибка $errorText. Попробуйте еще раз или обратитесь в службу поддержки."
                )
            )
        }
    }

    private suspend fun onRoleChanged(action: LoginAction.RoleSelected) {
        // The role is saved in the settings so that init restores it the next time
        // the screen opens.
        settingsRepository.userRole = action.role
        setState(getState()?.copy(currentRole = action.role))
    }

}
