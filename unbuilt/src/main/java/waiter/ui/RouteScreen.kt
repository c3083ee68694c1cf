package waiter.ui

import androidx.activity.p_2

import app.mapping.DateUtils
import app.navigation2.NavigationCommand
import app.navigation2.ScreenRoute
import app.permission.UiEffect
import app.permission.UseCaseRegistry
import app.permission.ViewAction
import app.update.UpdateViewModel
import com.dravitro.worker.data.sharedPreference.services.SettingsService

import g0.c2_2
import g0.i_2
import g0.j_2

import kotlin.jvm.internal.Lambda

import main.MainEffect

import ui.compose.usecase.ViewUseCaseHost

fun RouteScreen(
    route: ScreenRoute.Update,
    parentVIListener: (UiEffect) -> Unit,
    viewModel: UpdateViewModel?,
    parentComposer: i_2,
    `$changed`: Int,
    `$changed1`: Int
) {
    var dirty = `$changed`
    val composer: j_2 = parentComposer.o(244633150)
    // Bit 1 of $changed1 means route was defaulted, so it is treated as unchanged (6).
    if ((`$changed1` and 1) != 0) {
        dirty = `$changed` or 6
    } else if ((`$changed` and 14) == 0) {
        dirty = (if (composer.E(route)) 4 else 2) or `$changed`
    }
    if ((`$changed1` and 2) != 0) {
        dirty = dirty or 48
    } else if ((`$changed` and 112) == 0) {
        dirty = dirty or if (composer.E(parentVIListener)) 32 else 16
    }
    var resolvedViewModel = viewModel
    // Bit 4 of $changed1 means the view model was defaulted; a defaulted value always counts as
    // unchanged.
    if ((`$changed` and 896) == 0) {
        dirty = dirty or if ((`$changed1` and 4) == 0 && composer.E(viewModel)) 256 else 128
    }
    if ((dirty and 731) == 146 && composer.q()) {
        composer.u()
    } else {
        composer.t0()
        // When only skipping defaults on a forced pass, the defaulted view model keeps its state
        // bits cleared.
        if ((`$changed` and 1) != 0 && !composer.X()) {
            composer.u()
            if ((`$changed1` and 4) != 0) {
                dirty = dirty and -897
            }
        } else if ((`$changed1` and 4) != 0) {
            // Keyed by route.toString(), so the same route reuses one UpdateViewModel across
            // recompositions.
            resolvedViewModel = UseCaseRegistry.getOrCreate(
                route.toString(),
                object : Lambda<UpdateViewModel>(0), () -> UpdateViewModel {
                    override fun invoke(): UpdateViewModel {
                        return UpdateViewModel(
                            route.isRequired,
                            SettingsService
                        )
                    }
                })
            // -897 clears bits 7–9, the view model's state field, since the instance was just
            // created here.
            dirty = dirty and -897
        }
        composer.R()
        composer.e(1157296644)
        val invalid = composer.E(parentVIListener)
        var it: Any? = composer.a0()
        if (invalid || it === i_2.a_2.a) {
            it = object : Lambda<Unit>(1), (ViewAction) -> Unit {
                override fun invoke(viewAction: ViewAction) {
                    // Navigation and main effects are mapped to UiEffect; any other action is
                    // dropped.
                    if (viewAction is NavigationCommand) {
                        parentVIListener(
                            DateUtils.toUiEffect(viewAction)
                        )
                    } else if (viewAction is MainEffect) {
                        parentVIListener(
                            p_2.R0(viewAction)
                        )
                    }
                }
            }
            composer.I0(it)
        }
        composer.Q(false)
        // (dirty shr 6) and 14 passes the view model's state as the first argument's field; 384
        // marks the content argument as static.
        @Suppress("UNCHECKED_CAST")
        ViewUseCaseHost.Content(
            resolvedViewModel,
            it as (ViewAction) -> Unit,
            UpdateScreenContentHolder.updateScreenContent,
            composer,
            (dirty shr 6) and 14 or 384,
            0
        )
    }
    val scope: c2_2? = composer.T()
    if (scope != null) {
        // The resolved view model is captured so a restart reuses it instead of creating another.
        val restartViewModel = resolvedViewModel
        scope.d = object : Lambda<Unit>(2), (i_2, Int) -> Unit {
            override fun invoke(composer: i_2, i: Int) {
                RouteScreen(
                    route,
                    parentVIListener,
                    restartViewModel,
                    composer,
                    `$changed` or 1,
                    `$changed1`
                )
            }
        }
    }
}
