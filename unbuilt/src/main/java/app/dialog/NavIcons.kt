/*
 * backIcon is a lambda built by androidx.activity.p_2.Q that draws IconSource.BACK with a tint
 * read through composer.r. The color filter comes from w0.j_2 on SDK 29 and above and from
 * PorterDuffColorFilter below that. The test (changed and 0xb) == 2, together with composer.q(),
 * leads to composer.u() instead of drawing.
 */
package app.dialog

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.assets.IconSource
import app.icons.drawIcon
import g0.i_2

object NavIcons {
    val backIcon = androidx.activity.p_2.Q(-1719587559, { composer: i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.q()) {
            composer.u()
        } else {
            val icon = IconSource.BACK
            val tint = (composer.r(d0.q_2.a_5) as d0.p_2).g()
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                w0.j_2.a.a(tint, 5)
            } else {
                PorterDuffColorFilter(androidx.activity.p_2.P0(tint), androidx.activity.p_2.U0(5))
            }
            drawIcon(icon, null, w0.s_2(filter), composer, 6, 2)
        }
    }, false)
}
