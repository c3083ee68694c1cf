/*
 * Wraps a listener as a no-argument callback that emits ProfileEvent.Init.
 */
package app.ui.profile

import app.profile.ProfileEvent

class ProfileEventDispatcher(val listener: (ProfileEvent) -> Unit) : () -> Unit {

  override fun invoke() {
    listener(ProfileEvent.Init)
  }
}
