package waiter.ui

import androidx.activity.p_2

/**
 * Holds the screen content lambda once so every RouteScreen reuses the same instance.
 */
object UpdateScreenContentHolder {
    val updateScreenContent: n0.a_2 = p_2.Q(788566991, UpdateScreenContentLambda, false)
}
