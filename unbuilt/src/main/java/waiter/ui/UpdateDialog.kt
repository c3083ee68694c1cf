package waiter.ui

import androidx.activity.o_2
import androidx.activity.p_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.platform.u2_2
import androidx.compose.ui.platform.z_2
import androidx.fragment.app.u0_2

import d0.g3_2
import d0.o4_2
import d0.s4_2
import d0.t4_2

import g0.c2_2
import g0.i_2
import g0.j_2

import app.icons.drawIcon
import app.icons.IconSource
import app.dialog.ActionButton
import app.dialog.TextButton
import app.update.UpdateAction
import app.update.UpdateViewState

import k1.b0_2
import k1.q_2

import kotlin.jvm.internal.Lambda

import r0.h_2

import v.b1_2

/**
 * Update prompt body: icon, title, text, an Update button, and a Not now button only when
 * viewState.canSkip.
 */
fun UpdateDialogContent(
    viewState: UpdateViewState,
    listener: (UpdateAction) -> Unit,
    parentComposer: i_2,
    changed: Int
) {
    var dirty = changed
    val composer: j_2 = parentComposer.o(-1054126903)
    // Argument state is computed only when the caller did not supply it.
    if ((changed and 14) == 0) {
        dirty = (if (composer.E(viewState)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        dirty = dirty or if (composer.E(listener)) 32 else 16
    }
    // 91 masks the two low fields and the force bit; 18 means both unchanged and not forced.
    if ((dirty and 91) == 18 && composer.q()) {
        composer.u()
    } else {
        g3_2.a(
            b1_2.e(h_2.a_2.a),
            null,
            0L,
            0L,
            null,
            0.0f,
            p_2.P(composer, 597238533, object : Lambda<Unit>(2), (i_2, Int) -> Unit {
                override fun invoke(composer: i_2, i: Int) {
                    // 11 masks the lambda's own state field and force bit; 2 means nothing
                    // changed.
                    if ((i and 11) == 2 && composer.q()) {
                        composer.u()
                    } else {
                        val modifier: h_2.a_2 = h_2.a_2.a
                        val spacing = 16f
                        val paddedModifier: h_2 = m6.a_2.C(modifier, spacing)
                        val alignment = r0.a_2.a_3.h
                        composer.e(-483455358)
                        val columnMeasurePolicy: b0_2 = v.l_2.a(v.d_2.b, alignment, composer)
                        composer.e(-1323940314)
                        val density = composer.r(e1_2.e_4) as e2.b_2
                        val layoutDirection = composer.r(e1_2.k_3) as e2.j_2
                        val viewConfiguration = composer.r(e1_2.o_3) as u2_2
                        val factory = m1.f.a_2.b_5
                        val materialized: n0.a_2 = q_2.b(paddedModifier)
                        // The layout node must be built by the expected applier; any other applier
                        // ends here with an exception.
                        if (composer.t() !is g0.d_2) {
                            z_2.C0()
                            throw NullPointerException()
                        }
                        composer.p()
                        // A new node is created only while inserting; otherwise the existing node
                        // is reused.
                        if (composer.l()) {
                            composer.w(factory)
                        } else {
                            composer.x()
                        }
                        composer.s()
                        // Measure policy, density and layout direction are written into the node
                        // before its content is emitted.
                        m6.a_2.H(composer, columnMeasurePolicy, m1.f.a_2.e_4)
                        m6.a_2.H(composer, density, m1.f.a_2.d_4)
                        m6.a_2.H(composer, layoutDirection, m1.f.a_2.f_3)
                        d0.a_2.p(
                            0,
                            materialized,
                            o_2.b(composer, viewConfiguration, m1.f.a_2.g, composer),
                            composer,
                            2058660585,
                            -1163856341
                        )
                        p_2.j(u0_2.l(modifier), composer, 0)
                        drawIcon(IconSource.RAIDEN_UPDATE, null, null, composer, 6, 6)
                        val titleModifier: h_2 = m6.a_2.F(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                        val title = z_2.t1(com.dravitro.worker.R.string.title_update_text, composer)
                        o4_2.b(
                            title,
                            titleModifier,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            null,
                            z_2.i0(composer.r(t4_2.a_5) as s4_2, composer),
                            composer,
                            48,
                            0,
                            32764
                        )
                        val textModifier: h_2 = m6.a_2.F(modifier, 0.0f, 12f, 0.0f, 0.0f, 13)
                        o4_2.b(
                            z_2.t1(com.dravitro.worker.R.string.update_text, composer),
                            textModifier,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            null,
                            z_2.u0(composer.r(t4_2.a_5) as s4_2, composer),
                            composer,
                            48,
                            0,
                            32764
                        )
                        p_2.j(u0_2.l(modifier), composer, 0)
                        val updateText = z_2.t1(com.dravitro.worker.R.string.update, composer)
                        composer.e(1157296644)
                        val listenerChanged = composer.E(listener)
                        var onUpdate: Any? = composer.f()
                        val empty = i_2.a_2.a
                        // The click lambda is rebuilt only when the listener changes or nothing
                        // was remembered yet, keeping the button stable across passes.
                        if (listenerChanged || onUpdate === empty) {
                            onUpdate = UpdateClickAction(listener)
                            composer.y(onUpdate)
                        }
                        composer.B()
                        @Suppress("UNCHECKED_CAST")
                        ActionButton(updateText, null, false, false, onUpdate as () -> Unit, composer, 0, 14)
                        // The skip button, and its 8-unit spacer, are omitted entirely when
                        // skipping is not allowed.
                        if (viewState.canSkip) {
                            p_2.j(b1_2.g(modifier, 8f), composer, 6)
                            val notNowText = z_2.t1(com.dravitro.worker.R.string.not_now, composer)
                            composer.e(1157296644)
                            val listenerChangedAgain = composer.E(listener)
                            var onNotNow: Any? = composer.f()
                            if (listenerChangedAgain || onNotNow === empty) {
                                onNotNow = NotNowClickAction(listener)
                                composer.y(onNotNow)
                            }
                            composer.B()
                            @Suppress("UNCHECKED_CAST")
                            TextButton(0, 5, composer, null, notNowText, onNotNow as () -> Unit, false)
                        }
                        // These closing calls must match the groups opened above in reverse order;
                        // a missing or extra one corrupts the slot table.
                        composer.B()
                        composer.B()
                        composer.D()
                        composer.B()
                        composer.B()
                    }
                }
            }),
            composer,
            1572870,
            62
        )
    }
    // Registers a restart block so this content can recompose alone, forcing with bit 1 set.
    val scope: c2_2? = composer.T()
    if (scope != null) {
        scope.d = object : Lambda<Unit>(2), (i_2, Int) -> Unit {
            override fun invoke(composer: i_2, i: Int) {
                UpdateDialogContent(viewState, listener, composer, changed or 1)
            }
        }
    }
}
