/*
 * Backs the profile screen. init builds the first ProfileViewState from settings, device info and,
 * for waiters, the waiter repository. process then turns each ProfileEvent into a state change, a
 * dialog, navigation or a side effect. The theme icon comes from ThemeSwitch.next over
 * settings.theme and settings.systemTheme, with null, true and false mapping to AUTOMATIC, MOON
 * and SUN in three places. Load, Init and ThemeClick copy the current state, so they only change
 * the icon once init has set one.
 */
package app.profile

import app.permission.BaseViewModel
import app.permission.ViewIntent
import app.permission.UiMessage

import app.testing.AnalyticsLogger
import app.testing.DeviceInfo
import app.testing.SettingsRepository

import app.text.ThemeSwitch

import app.navigation2.NavigationCommand
import app.navigation2.Route

import app.ui.login.UserRole

import com.dravitro.worker.App
import com.dravitro.worker.data.androidApi.services.PlatformInfoService
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.sharedPreference.services.SettingsService

import main.MainEffect

import app.icons.IconSource


import session.SessionHandler

import waiter.repo.WaiterRepository
import waiter.repo.WaiterRepositoryContract

class ProfileViewUseCase(
    settingsRepository: SettingsService,
    analyticService: AnalyticService,
    platformInfoRepository: PlatformInfoService,
    waiterRepo: WaiterRepository,
) :
    BaseViewModel<ViewIntent, ProfileViewState>() {
    /**
     * The constructor services are kept under the narrower types that this class and
     * ExitConfirmHandler read through.
     */
    val settings: SettingsRepository = settingsRepository
    val analytics: AnalyticsLogger = analyticService
    val platformInfo: DeviceInfo = platformInfoRepository
    val waiterRepo: WaiterRepositoryContract = waiterRepo
    /**
     * Builds the first state. A missing role falls back to Hostess, which leaves name, phone and
     * push flag null.
     */
    override suspend fun init() {
        val systemTheme = settings.systemTheme
        val currentTheme = settings.theme
        val deviceInfo =
            "Версия приложения: ${platformInfo.versionName} \n" + "Устройство: ${platformInfo.deviceName} — ${platformInfo.osName}"
        val themeIcon = when (ThemeSwitch.next(currentTheme, systemTheme)) {
            null -> IconSource.AUTOMATIC
            true -> IconSource.MOON
            false -> IconSource.SUN
        }
        val role = settings.userRole ?: UserRole.Hostess
        val data = when (role) {
            UserRole.Hostess -> ProfileViewState(role, null, null, deviceInfo, themeIcon, null)
            // getUserWaiter is called once per field. A null waiter gives a null name and phone,
            // and a null push status is shown as false.
            UserRole.Waiter -> ProfileViewState(
                role = UserRole.Waiter,
                userName = waiterRepo.getUserWaiter()?.waiterName,
                phone = waiterRepo.getUserWaiter()?.waiterPhone,
                deviceInfo = deviceInfo,
                themeIcon = themeIcon,
                isWaiterSubscribedToPushes = waiterRepo.getPushStatus() ?: false
            )
        }
        updateState(data)
    }

    /**
     * Logout only opens a cancel/yes dialog. The actual logout runs in ExitConfirmHandler after
     * the user confirms.
     */
    override suspend fun process(action: ViewIntent) {
        // The cast throws ClassCastException for any ViewIntent that is not a ProfileEvent.
        when (action as ProfileEvent) {
            ProfileEvent.Load, ProfileEvent.Init -> {
                val systemTheme = settings.systemTheme
                val currentTheme = settings.theme
                // With no state yet, the let yields null and that null is what updateState
                // receives.
                val data = state.value
                val theme = data?.let {
                    val theme =
                        ThemeSwitch.next(currentTheme, systemTheme)
                    val newIcon = when (theme) {
                        null -> IconSource.AUTOMATIC
                        true -> IconSource.MOON
                        false -> IconSource.SUN
                    }
                    data.copy(themeIcon = newIcon)
                }
                updateState(theme)
            }
            is ProfileEvent.LogoutClick -> sendEffect(
                MainEffect.ShowMessage(
                    UiMessage.DialogMessage.CancelYes(
                        "Вы действительно хотите\nвыйти из приложения?", ExitConfirmHandler(this)
                    )
                )
            )
            is ProfileEvent.ThemeClick -> changeTheme()
            is ProfileEvent.ChangePhoneClick -> sendEffect(
                NavigationCommand.Navigate(
                    Route.ChangeWaiterPhoneNumber(
                        isNewUser = false
                    ),
                    null
                )
            )
            is ProfileEvent.WaiterShiftToggled -> checkWaiterOnShiftToggle((action as ProfileEvent.WaiterShiftToggled).checked)
            is ProfileEvent.SendLogsClick -> {
                // The waiter phone is set after the user phone under the same key, so when both
                // exist it is applied last. App.instance must be non-null here, or !! throws.
                settings.user?.phone?.let { App.instance!!.tracker.setProperty("phone", it) }
                settings.userWaiter?.waiterPhone?.let { App.instance!!.tracker.setProperty("phone", it) }
                App.instance!!.tracker.sendLogs()
                sendEffect(MainEffect.ShowMessage(UiMessage.ToastMessage("Логи отправлены")))
            }
        }
    }

    /**
     * Applies ThemeSwitch.next twice to the current theme and maps the result to an icon. It
     * updates that icon in state and then sends Recreate.
     */
    private suspend fun changeTheme() {
        val systemTheme = settings.systemTheme
        val currentTheme = settings.theme
        val newTheme = ThemeSwitch.next(ThemeSwitch.next(currentTheme, systemTheme), systemTheme)
        val themeIcon = when (newTheme) {
            null -> IconSource.AUTOMATIC
            true -> IconSource.MOON
            false -> IconSource.SUN
        }
        val updated = state.value?.copy(themeIcon = themeIcon)
        updateState(updated)
        sendEffect(MainEffect.Recreate)
    }

    /**
     * Only a 401 from changePushStatus leads to action. Any other returned value is ignored here.
     */
    private suspend fun checkWaiterOnShiftToggle(enabled: Boolean) {
        val response = waiterRepo.changePushStatus(enabled)
        when (response) {
            // 401: the session is no longer authorized
            401 -> SessionHandler.logout(this, settings)
        }
    }

}
