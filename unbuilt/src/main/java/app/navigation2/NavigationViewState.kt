package app.navigation2

import app.permission.UiState

/**
 * Internal, so visible only within this module.
 */
internal data class NavigationViewState(
    val currentRoute: Route,
    val availableScreens: List<Screen>
) : UiState
