/*
 * Profile screen state. ProfileViewUseCase leaves name, phone and push flag null for hostesses and
 * sets a non-null push flag for waiters.
 */
package app.profile

import app.permission.UiState

import app.ui.login.UserRole

import app.icons.IconSource

data class ProfileViewState(
    val role: UserRole,
    val userName: String?,
    val phone: String?,
    val deviceInfo: String,
    val themeIcon: IconSource,
    val isWaiterSubscribedToPushes: Boolean?,
) :
    UiState
