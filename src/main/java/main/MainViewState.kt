/*
 * Main screen state: the pending deep link, the dark-theme flag and the current message.
 */
package main

import app.permission.UiMessage
import app.permission.UiState

data class MainViewState(
    val deepLink: String,
    val isDarkTheme: Boolean,
    val uiMessage: UiMessage
): UiState
