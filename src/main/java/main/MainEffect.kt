/*
 * One-off effects the main view model sends to its view: dismiss, recreate, dial a number, or show
 * a message.
 */
package main

import app.permission.UiMessage
import app.permission.ViewAction

sealed interface MainEffect: ViewAction {

    object Dismiss : MainEffect

    object Recreate : MainEffect

    data class CallPhone(val phone: String) : MainEffect

    data class ShowMessage(val message: UiMessage): MainEffect

}
