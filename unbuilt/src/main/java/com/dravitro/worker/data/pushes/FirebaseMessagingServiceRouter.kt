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
import util.awaitOrNull
import ze.a_2

class FirebaseMessagingServiceRouter : FirebaseMessagingService() {

    /**
     * Only WORKER has a handler; any other or missing source goes to the same WORKER handler.
     */
    private val messageHandlers: Map<MessageSource, FirebaseMessageHandlerContract> = mapOf(
        MessageSource.WORKER to WorkerFirebaseMessageHandler(this)
    )
    private val defaultHandler: FirebaseMessageHandlerContract = messageHandlers.getValue(MessageSource.WORKER)

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        a_2.a.f("TOKEN FirebaseMessagingServiceRouter onNewToken - $token")

        // Without a logged-in user the token is only stored locally
        val userId = SettingsService.getUser()?.userId ?: run {
            SettingsService.setFirebaseToken(token)
            return
        }

        // A fresh scope per token keeps the network call off the main thread; nothing cancels it
        // if the service stops.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val response = ApiManager.raidenApi.fireBaseLogin(
                firebaseToken = token,
                userId = userId
            ).awaitOrNull()
            if (response?.a() == true) {
                SettingsService.setFirebaseToken(token)
            }
        }
    }

    private fun getHandlerBySource(source: String?): FirebaseMessageHandlerContract {
        // An unknown, null or unmapped source string falls back to the default handler instead of
        // failing.
        return MessageSource.values().find { it.value == source }
            ?.let { messageHandlers[it] } ?: defaultHandler
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The "source" key of the data payload picks the handler.
        val source = message.data["source"]
        a_2.a.f("onMessageReceived - $source - ${message.data}")
        getHandlerBySource(source).handleMessage(message)
    }
}
