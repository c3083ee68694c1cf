package app.update

import app.permission.UiState

/** [canSkip]: the update is only recommended, so "Not now" is offered. */
data class UpdateViewState(val canSkip: Boolean) : UiState
