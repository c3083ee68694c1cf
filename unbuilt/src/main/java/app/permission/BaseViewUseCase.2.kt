package app.permission

import app.permission.UiMessage.DialogMessage
import app.testing.PermissionRequest
import app.testing.PermissionResult
import com.dravitro.worker.data.androidApi.services.PermissionsService
import kotlinx.coroutines.launch
import main.MainEffect

/**
 * Shows permission outcomes as UI effects and runs onGranted only on Granted; ignore is passed to
 * PermissionsService and, on Banned, picks a toast over the settings dialog.
 */
suspend fun BaseViewModel<*, *>.requestPermission(
    permissionRequest: PermissionRequest,
    ignore: Boolean = false,
    onGranted: suspend () -> Unit,
) {
    when (PermissionsService.requestPermission(permissionRequest, ignore)) {
        PermissionResult.Granted -> onGranted()
        PermissionResult.Rationale -> {
            send(
                MainEffect.ShowMessage(
                    DialogMessage.CancelYes(
                        message = "${permissionRequest.rationale}\n Предоставить доступ?"
                    ) {
                        // Only a "yes" answer re-requests, with ignore set to true, so a repeated
                        // refusal ends in a toast instead of another rationale dialog.
                        if (it) {
                            // The dialog listener is not a suspend function, so the retry needs a
                            // coroutine in the view model scope.
                            scope.launch {
                                requestPermission(permissionRequest, true, onGranted)
                            }
                        }
                    }
                )
            )
        }
        PermissionResult.Banned -> {
            // On the first pass the user is offered app settings; after a retry only the error
            // toast is shown.
            if (!ignore) {
                send(
                    MainEffect.ShowMessage(
                        DialogMessage.CancelYes(
                            message = "${permissionRequest.rationale}\n Перейти в настройки и предоставить доступ?",
                            listener = OpenAppSettingsListener
                        )
                    )
                )
            } else {
                send(
                    MainEffect.ShowMessage(
                        UiMessage.Toast(
                            message = "Ошибка доступа! \n${permissionRequest.rationale}",
                            time = ToastDuration.LONG
                        )
                    )
                )
            }
        }
        // NotGiven always ends with a long toast and never runs onGranted.
        PermissionResult.NotGiven -> {
            send(
                MainEffect.ShowMessage(
                    UiMessage.Toast(
                        message = "Ошибка доступа! \n${permissionRequest.rationale}",
                        time = ToastDuration.LONG
                    )
                )
            )
        }
    }
}
