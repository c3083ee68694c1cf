/*
 * Requests to the navigation view model: push a route, go back, hold a deep link, or replace the
 * back stack.
 */
package app.navigation2

import app.permission.ViewIntent

sealed interface NavigationIntent : ViewIntent {
    data class Navigate(val to: Route, val back: Route?) : NavigationIntent

    data class Back(val to: String? = null, val inclusive: Boolean = false) : NavigationIntent

    data class StartDeepLink(val deepLink: String) : NavigationIntent

    data class SetBackStack(val backStack: List<Route>) : NavigationIntent
}
