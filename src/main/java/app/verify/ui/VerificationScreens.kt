/*
 * Wraps VerificationScreen.showState as a composable function value, which VerificationRoute hands
 * to ViewUseCaseHost as its content.
 */
package app.verify.ui

import androidx.compose.runtime.Composable
import app.waiter.selectphone.SelectPhoneIntent
import app.waiter.selectphone.SelectPhoneState

object VerificationScreens {

    val verificationContent: @Composable (SelectPhoneState, (SelectPhoneIntent) -> Unit) -> Unit =
        { viewState, listener ->
            VerificationScreen.showState(viewState, listener)
        }
}
