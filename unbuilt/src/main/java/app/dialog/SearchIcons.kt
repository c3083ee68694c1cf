/*
 * Builds four lambdas with androidx.activity.p_2.Q, each taking a composer and a changed word.
 * crossIcon and searchIcon draw IconSource.CROSS and IconSource.SEARCH at b1_2.h(r0.h_2.a_2.a,
 * 16), each with a color filter made from a tint read through the composer. phoneLabel calls
 * SearchField with fixed text and IgnoreInput, and the init block passes phoneLabel to g3_2.a.
 * Properties and init run in declaration order, so phoneLabel is already assigned when the init
 * lambda captures it.
 */
package app.dialog

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.assets.IconSource
import app.icons.drawIcon
import d0.g3_2
import g0.i_2
import v.b1_2

object SearchIcons {
    val crossIcon = androidx.activity.p_2.Q(1736611222, { composer: i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.q()) {
            composer.u()
        } else {
            val modifier = b1_2.h(r0.h_2.a_2.a, 16)
            val icon = IconSource.CROSS
            val tint = b1.b_2.v(composer.r(d0.q_2.a_5) as d0.p_2)
            // Both branches use the same tint and mode argument 5; only the way the filter is
            // built depends on SDK 29.
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                w0.j_2.a.a(tint, 5)
            } else {
                PorterDuffColorFilter(androidx.activity.p_2.P0(tint), androidx.activity.p_2.U0(5))
            }
            drawIcon(icon, modifier, w0.s_2(filter), composer, 54, 0)
        }
    }, false)
    val searchIcon = androidx.activity.p_2.Q(598871968, { composer: i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.q()) {
            composer.u()
        } else {
            val modifier = b1_2.h(r0.h_2.a_2.a, 16)
            val icon = IconSource.SEARCH
            val tint = b1.b_2.v(composer.r(d0.q_2.a_5) as d0.p_2)
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                w0.j_2.a.a(tint, 5)
            } else {
                PorterDuffColorFilter(androidx.activity.p_2.P0(tint), androidx.activity.p_2.U0(5))
            }
            drawIcon(icon, modifier, w0.s_2(filter), composer, 54, 0)
        }
    }, false)
    val phoneLabel = androidx.activity.p_2.Q(-1854553371, { composer: i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.q()) {
            composer.u()
        } else {
            // IgnoreInput is passed as the String callback; its invoke does nothing, so any string
            // SearchField hands it is dropped.
            SearchField(
                null,
                "234",
                "Телефон или номер заказа",
                null,
                null,
                IgnoreInput,
                composer,
                197040,
                25
            )
        }
    }, false)

    init {
        // Surface that shows the phone search field
        androidx.activity.p_2.Q(947973281, { composer: i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.q()) {
                composer.u()
            } else {
                g3_2.a(
                    null,
                    null,
                    (composer.r(d0.q_2.a_5) as d0.p_2).a(),
                    0L,
                    null,
                    0.0f,
                    phoneLabel,
                    composer,
                    1572864,
                    59
                )
            }
        }, false)
    }
}
