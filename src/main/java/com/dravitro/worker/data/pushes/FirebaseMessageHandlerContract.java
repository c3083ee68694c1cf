/*
 * One-method contract for code that processes an incoming Firebase RemoteMessage.
 */
package com.dravitro.worker.data.pushes;

import com.google.firebase.messaging.RemoteMessage;

public interface FirebaseMessageHandlerContract {
    void handleMessage(RemoteMessage message);
}
