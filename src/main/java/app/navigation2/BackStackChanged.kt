package app.navigation2

import app.permission.ViewAction

/** Sent by the navigation view model after every change, so the host can save the back stack. */
data class BackStackChanged(val stack: List<Route>) : ViewAction
