package app.push

import com.dravitro.worker.data.sharedPreference.services.SettingsService

/** The device's push (FCM) token, as the messaging service last stored it. */
object PushConfig {
    /**
     * Read from SettingsService on every access, so a newly stored token is seen at once.
     */
    val pushToken: String?
        get() = SettingsService.firebaseToken
}
