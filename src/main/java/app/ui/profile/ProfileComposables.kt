/*
 * Holds one composable lambda that passes the profile view state and event listener straight to
 * AccountContent.
 */
package app.ui.profile

import androidx.compose.runtime.Composable
import app.profile.ProfileEvent
import app.profile.ProfileViewState

internal object ProfileComposables {
  @JvmField
  val contentLambda: @Composable (ProfileViewState, (ProfileEvent) -> Unit) -> Unit =
    { viewState, listener ->
      AccountContent(
        viewState,
        listener,
      )
    }
}
