package app.navigation2

import app.icons.IconSource

/**
 * A tab of the bottom bar: the route it opens, its label and its icon (selectedIcon while selected).
 */
sealed class Screen(val route: Route, val label: String, val icon: IconSource, val selectedIcon: IconSource) {
    /**
     * TabRoute.Orders() is built once with its defaults and shared by every use of ActiveOrders.
     */
    object ActiveOrders : Screen(TabRoute.Orders(), "Заказы", IconSource.BASKET, IconSource.BASKET_HOVER)
    object InactiveOrders : Screen(TabRoute.OrdersHistory, "История", IconSource.TIME, IconSource.TIME_HOVER)
    object Profile : Screen(TabRoute.Profile, "Профиль", IconSource.WORKER, IconSource.WORKER_HOVER)
    /**
     * Bonuses and Products use the same icon when selected, so the icon does not change on
     * selection.
     */
    object Bonuses : Screen(TabRoute.Bonuses, "Бонусы", IconSource.BONUSES, IconSource.BONUSES)
    object Products : Screen(TabRoute.Products, "Продукты", IconSource.WAITER, IconSource.WAITER)
}
