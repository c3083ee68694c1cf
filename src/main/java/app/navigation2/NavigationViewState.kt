package app.navigation2

import app.permission.UiState

/**
 * The route on screen and the tabs of the current role.
 */
data class NavigationViewState(
    val currentRoute: Route,
    val availableScreens: List<Screen>
) : UiState
