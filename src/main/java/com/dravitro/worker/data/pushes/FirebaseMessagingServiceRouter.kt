/*
 * Receives Firebase Cloud Messaging callbacks and routes them. A new token is either stored
 * locally or sent to the backend for the logged-in user. Each incoming message goes to a handler
 * chosen by its source data field. Only one handler, for the worker source, is registered, and it
 * also serves as the fallback.
 */
package com.dravitro.worker.data.pushes

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dravitro.worker.data.MessageSource
import com.dravitro.worker.data.network.ApiManager
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.network.util.awaitOrNull
import timber.log.Timber

class FirebaseMessagingServiceRouter : FirebaseMessagingService() {

    private val messageHandlers: Map<MessageSource, FirebaseMessageHandlerContract> = mapOf(
        MessageSource.WORKER to WorkerFirebaseMessageHandler(this)
    )
    private val defaultHandler: FirebaseMessageHandlerContract = messageHandlers.getValue(MessageSource.WORKER)

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.i("TOKEN FirebaseMessagingServiceRouter onNewToken - $token")

        // Without a logged-in user the token is only stored locally
        val userId = SettingsService.user?.id ?: run {
            SettingsService.firebaseToken = token
            return
        }

        // The token is saved locally only after the backend accepts it; a null or unsuccessful
        // response leaves the saved token as it was.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val response = ApiManager.raidenApi.setFirebaseToken(
                token,
                userId
            ).awaitOrNull()
            if (response?.isSuccessful == true) {
                SettingsService.firebaseToken = token
            }
        }
    }

    /**
     * A null or unknown source, or one with no handler in the map, falls back to the worker
     * handler.
     */
    private fun getHandlerBySource(source: String?): FirebaseMessageHandlerContract {
        return MessageSource.values().find { it.value == source }
            ?.let { messageHandlers[it] } ?: defaultHandler
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The source is read from the data payload, not the notification part.
        val source = message.data["source"]
        Timber.i("onMessageReceived - $source - ${message.data}")
        getHandlerBySource(source).handleMessage(message)
    }
}
