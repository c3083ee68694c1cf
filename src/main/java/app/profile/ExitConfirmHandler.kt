/*
 * Serves as the confirm-dialog callback. On false it does nothing. On true it launches in the use
 * case's scope, logs ProfileLogout, then logs the session out.
 */
package app.profile

import com.dravitro.worker.data.network.entities.AnalyticEvents

import kotlinx.coroutines.launch

import session.SessionHandler

internal class ExitConfirmHandler(
    private val useCase: ProfileViewUseCase,
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (!ok) return

        useCase.scope.launch {
            useCase.analytics.pushEvent(AnalyticEvents.ProfileLogout)
            SessionHandler.logout(useCase, useCase.settings)
        }
    }
}
