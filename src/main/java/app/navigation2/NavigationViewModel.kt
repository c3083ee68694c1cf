package app.navigation2

import app.permission.BaseViewModel
import app.testing.AnalyticsLogger
import roles.RolesApi

/**
 * Keeps the back stack: its last route is the one on screen. A Destination is resolved to a tab of
 * the current role. An "orders/<digits>" deep link opens that order above the tab in the stack, and
 * waits for one while the app is still starting or signing in. An empty stack means Route.Exit.
 */
class NavigationViewModel(
    backStack: List<Route>,
    private val analyticService: AnalyticsLogger,
    private val rolesRepository: RolesApi,
) : BaseViewModel<NavigationIntent, NavigationViewState>() {

    private val stack = backStack.toMutableList()
    private var pendingOrderId: String? = null

    /**
     * This publishes the stack as passed in. An empty backStack makes stack.last() in publish
     * throw, because Route.Exit is added only after an intent.
     */
    override suspend fun initialize() = publish()

    override suspend fun handleIntent(intent: NavigationIntent) {
        // screens[route.index] throws when index is outside the role's tabs, and Default throws
        // when the role has none.
        val screens = rolesRepository.getAvailableScreensForCurrentRole()
        val resolve = { route: Route ->
            when (route) {
                is Destination.Home -> screens[route.index].route
                is Destination.Default -> screens[0].route
                else -> route
            }
        }
        when (intent) {
            is NavigationIntent.Navigate -> navigate(resolve(intent.to), intent.back?.let(resolve))
            is NavigationIntent.Back -> {
                // Matching is by title, on the last match. For [A, B, C], Back("B") leaves [A, B],
                // and inclusive leaves [A]. An unknown title gives -1 and removes nothing.
                val index = intent.to?.let { to -> stack.indexOfLast { it.title == to } } ?: (stack.size - 1)
                if (index >= 0) stack.subList(if (intent.to == null || intent.inclusive) index else index + 1, stack.size).clear()
            }
            is NavigationIntent.SetBackStack -> {
                stack.clear()
                stack += intent.backStack.map(resolve)
            }
            is NavigationIntent.StartDeepLink ->
                pendingOrderId = Regex("orders/(\\d+)").find(intent.deepLink)?.groupValues?.get(1) ?: return
        }
        if (stack.isEmpty()) stack += Route.Exit
        publish()
    }

    private fun navigate(to: Route, back: Route?) {
        if (back != null) {
            val index = stack.indexOf(back)
            // If back is not in the stack, the stack becomes just [back].
            if (index >= 0) stack.subList(index + 1, stack.size).clear() else stack.apply { clear() }.add(back)
        }
        // This skips a route equal to the current top, so repeating the same Navigate does not
        // stack duplicates.
        if (stack.lastOrNull() != to) stack += to
    }

    private suspend fun publish() {
        val tab = stack.lastOrNull { it is TabRoute }
        // The order waits until some TabRoute is in the stack. navigate then drops everything
        // above the last tab, so [Tab, X] becomes [Tab, Order("42")].
        pendingOrderId?.takeIf { tab != null }?.let {
            pendingOrderId = null
            navigate(ScreenRoute.Order(it), tab)
        }
        // This runs on every publish, Back and SetBackStack included, so returning to a screen
        // logs its event again.
        stack.last().analyticsEvent?.let(analyticService::pushEvent)
        updateState(NavigationViewState(stack.last(), rolesRepository.getAvailableScreensForCurrentRole()))
        // toList sends a copy, so later edits to stack do not change the stack already sent.
        sendEffect(BackStackChanged(stack.toList()))
    }
}
