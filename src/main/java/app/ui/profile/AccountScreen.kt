/*
 * Renders the account screen as a scrollable ConstraintLayout that reads all content from a
 * ProfileViewState and reports every tap to one listener as a ProfileEvent. AccountContent places
 * the theme button, the profile section, the waiter-only shift selector, the logout button, the
 * log link and the device-info footer. ProfileSection draws the avatar and, for waiters, the name,
 * phone, change-phone link and shift description. Apart from the scroll position, the screen keeps
 * no state, so the caller changes what is shown by passing a new view state.
 */
package app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.icons.IconSource
import app.profile.ProfileEvent
import app.profile.ProfileViewState
import app.dialog.ActionButton
import app.icons.drawIcon
import app.theme.avatarBackground
import app.theme.bodyStyle
import app.theme.captionStyle
import app.theme.iconTint
import app.theme.linkStyle
import app.theme.titleStyle
import app.ui.login.UserRole
import com.dravitro.worker.R

@Composable
fun AccountContent(
    viewState: ProfileViewState,
    listener: (ProfileEvent) -> Unit,
) {
    // The padding is applied before verticalScroll, so the 4.dp horizontal and 16.dp vertical
    // insets sit outside the scrolling area and do not scroll with the content.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp, 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // the second reference is created but never placed
        val (themeButton, unusedRef, profileInfoContainer, onShiftSelector, logoutButton, sendLogsButton, footer) = createRefs()

        // The profile section is also linked to parent.top, so this button shares the top band
        // with it and sits in the start corner while the section is centred.
        IconButton(
            onClick = { listener(ProfileEvent.ThemeClick) },
            modifier = Modifier.constrainAs(themeButton) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
        ) {
            // The icon comes from viewState.themeIcon and is tinted with the theme's iconTint
            // colour.
            drawIcon(
                viewState.themeIcon,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.iconTint),
            )
        }

        // The section is linked to both start and end, which centres it horizontally. The padding
        // comes after constrainAs, so the section's content is pushed 12.dp below the parent top.
        ProfileSection(
            modifier = Modifier
                .constrainAs(profileInfoContainer) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = 12.dp),
            viewState = viewState,
            listener = listener
        )

        // For any other role the onShiftSelector reference is never constrained and nothing is
        // placed for it.
        if (viewState.role == UserRole.Waiter) {
            // A null subscription flag is shown as not subscribed, and every event from the
            // selector is passed to the listener unchanged.
            WaiterShiftSelector(
                viewState.isWaiterSubscribedToPushes ?: false,
                Modifier
                    .constrainAs(onShiftSelector) {
                        top.linkTo(profileInfoContainer.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            ) { checkAction -> listener(checkAction) }
        }

        // The button is positioned from below, 32.dp above the footer, so its vertical place
        // follows the footer rather than the content above it.
        ActionButton(
            modifier = Modifier.constrainAs(logoutButton) {
                bottom.linkTo(footer.top, margin = 32.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = "Выйти из аккаунта",
            onClick = { listener(ProfileEvent.LogoutClick) },
        )

        // The clickable and padding modifiers come before constrainAs, so the 4.dp padding is part
        // of the tap area. Linking top to the logout button and bottom to the footer centres this
        // text in the 32.dp gap between them.
        Text(
            text = "Отправить логи",
            modifier = Modifier
                .clickable { listener(ProfileEvent.SendLogsClick) }
                .padding(4.dp)
                .constrainAs(sendLogsButton) {
                    top.linkTo(logoutButton.bottom)
                    bottom.linkTo(footer.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            style = MaterialTheme.typography.linkStyle,
        )

        Text(
            text = viewState.deviceInfo,
            modifier = Modifier.constrainAs(footer) {
                // The footer is pinned to the parent bottom and anchors the two controls above it.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            style = MaterialTheme.typography.captionStyle,
        )
    }
}

/**
 * Draws a centred column with the avatar. Only for the waiter role does it add the name, phone,
 * change-phone link and shift description.
 */
@Composable
fun ProfileSection(
    modifier: Modifier = Modifier,
    viewState: ProfileViewState,
    listener: (ProfileEvent) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Int argument to RoundedCornerShape is a percentage, so on this 64.dp box the corners
        // round by 16%, or about 10.24.dp.
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(MaterialTheme.colors.avatarBackground, RoundedCornerShape(16)),
            contentAlignment = Alignment.Center,
        ) {
            // The same IconSource.WORKER icon is drawn for every role.
            drawIcon(
                IconSource.WORKER,
                Modifier.size(30.dp),
                ColorFilter.tint(MaterialTheme.colors.iconTint),
            )
        }

        if (viewState.role == UserRole.Waiter) {
            // A null name or phone is shown as an empty string, so the Text stays in the column
            // instead of being left out.
            Text(
                text = viewState.userName ?: "",
                modifier = Modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.titleStyle,
            )

            Text(
                text = viewState.phone ?: "",
                style = MaterialTheme.typography.bodyStyle,
            )

            // The style is built inline from the primary colour, not from the typography entries
            // used by the other texts.
            Text(
                text = stringResource(id = R.string.waiter_change_phone_number),
                modifier = Modifier
                    .clickable(onClick = { listener(ProfileEvent.ChangePhoneClick) }),
                style = TextStyle(
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            )

            // The same 48.dp inset on both sides narrows the description inside the centred
            // column.
            val paddingHorizontal = 48.dp
            Text(
                text = stringResource(id = R.string.waiter_on_shift_selector_description),
                modifier = Modifier
                    .padding(start = paddingHorizontal, top = 18.dp, end = paddingHorizontal),
                style = MaterialTheme.typography.bodyStyle,
            )
        }
    }
}
