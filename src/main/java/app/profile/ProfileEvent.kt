package app.profile

import app.permission.ViewIntent

/** What the profile screen asks of ProfileViewUseCase. */
sealed interface ProfileEvent : ViewIntent {
    /** The screen is shown: refresh the theme icon. */
    object Load : ProfileEvent

    /** The same as [Load]. */
    object Init : ProfileEvent

    /** The theme button: switch to the next theme. */
    object ThemeClick : ProfileEvent

    /**
     * These carry no data, so each is a single object and repeated clicks send equal intents.
     */
    object LogoutClick : ProfileEvent

    object SendLogsClick : ProfileEvent

    object ChangePhoneClick : ProfileEvent

    /** The on-shift switch: subscribe to or unsubscribe from order pushes. */
    data class WaiterShiftToggled(val checked: Boolean) : ProfileEvent
}
