package app.navigation2

import kotlinx.parcelize.Parcelize

/**
 * The routes drawn inside the bottom navigation bar, one per tab.
 */
sealed class TabRoute(override val title: String) : Route(title) {
    /** Active orders, opened with an optional search text. */
    @Parcelize
    data class Orders(val inputText: String = "") : TabRoute("Экран активных заказов")

    /** Order history. */
    @Parcelize
    object OrdersHistory : TabRoute("Экран истории заказов")

    /**
     * Tabs without arguments are objects, so each navigation to the same tab gives one shared,
     * equal route.
     */
    @Parcelize
    object Products : TabRoute("Экран продуктов")

    @Parcelize
    object Bonuses : TabRoute("Экран бонусов")

    @Parcelize
    object Profile : TabRoute("Экран профиля")
}
