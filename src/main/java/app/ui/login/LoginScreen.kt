/*
 * Renders the login form as a stateless composable: every value it shows comes from
 * LoginViewState, and every user input goes back only as a LoginAction through onAction. Each
 * credential edit sends both fields, pairing the new text with the other field's current value
 * from the view state. The receiver therefore always gets a complete login and password pair.
 * Focus starts on the login field once, on first composition. Whether login can be triggered
 * depends on CredentialsValidator, on the state's isLoginEnabled flag and on the password
 * keyboard's Done action.
 */
package app.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.layout.imePadding
import app.theme.bodyStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.captionStyle
import app.dialog.ActionButton
import app.dialog.PasswordField
import app.dialog.TextButton
import app.icons.drawIcon
import app.domain.login.LoginAction
import app.domain.login.LoginViewState
import app.icons.IconSource
import androidx.compose.foundation.layout.width
import app.theme.linkStyle
import utils.CredentialsValidator

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreen(
    viewState: LoginViewState,
    onAction: (LoginAction) -> Unit = {},
) {
    // The login field hands focus over to the password field
    val (loginFocusRequester, passwordFocusRequester) = remember { FocusRequester.createRefs() }

    // The controller can be null, for example when no software keyboard is present, which is why
    // each hide call below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()

    // Keyed on Unit, so focus is requested once when the screen enters composition, not again on
    // each recomposition caused by a new view state.
    LaunchedEffect(Unit) {
        loginFocusRequester.requestFocus()
    }

    // imePadding comes before the inner padding and scroll, so the column shrinks above the
    // on-screen keyboard while its content can still be scrolled into view.
    Column(
        modifier = Modifier.imePadding().then(
            Modifier
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(scrollState)
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.weight(1f))

        drawIcon(IconSource.RAIDEN_WORKER_LOGO)

        Spacer(modifier = Modifier.height(32.dp))

        // The login field reuses PasswordField without isPassword. Its nextFocusRequester moves
        // focus on to the password field.
        PasswordField(
            modifier = Modifier.height(48.dp),
            value = viewState.login,
            label = "Логин",
            focusRequester = loginFocusRequester,
            nextFocusRequester = passwordFocusRequester,
        ) { login ->
            onAction(LoginAction.CredentialsChanged(login, viewState.password))
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Pressing Done on the password keyboard sends the same LoginRequested action as the login
        // button, without hiding the keyboard first.
        PasswordField(
            modifier = Modifier.height(48.dp),
            value = viewState.password,
            label = "Пароль",
            isPassword = true,
            keyboardType = KeyboardType.Password,
            focusRequester = passwordFocusRequester,
            onDone = { onAction(LoginAction.LoginRequested) },
        ) { password ->
            onAction(LoginAction.CredentialsChanged(viewState.login, password))
        }

        Spacer(modifier = Modifier.height(16.dp))

        // isNotBlank hides the error box for both an empty and a whitespace-only message, so the
        // state clears the error by holding a blank string.
        if (viewState.errorMessage.isNotBlank()) {
            // The width is a fixed 450dp whatever the screen size. The border and the 12% alpha
            // fill use the same error color and the same 12dp rounded shape, so the fill stays
            // inside the outline.
            Box(
                modifier = Modifier.width(450.dp)
                    .border(1.dp, MaterialTheme.colorScheme.error, RoundedCornerShape(12.dp))
                    .background(
                        MaterialTheme.colorScheme.error.copy(alpha = 0.12f),
                        RoundedCornerShape(12.dp)
                    )
            ) {
                Text(
                    text = viewState.errorMessage,
                    modifier = Modifier.padding(12.dp),
                    style = MaterialTheme.typography.bodyStyle,
                )
            }
        }

        // Two equal-weight columns split the row in half, and their 8dp inner paddings leave a
        // 16dp gap between the role options.
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
            ) {
                // Each option's selected flag compares the state's role with that option, so at
                // most one shows as selected. A tap sends RoleSelected even when that role is
                // already chosen.
                RoleOption(
                    Modifier.fillMaxWidth(),
                    UserRole.Hostess.localizedName,
                    viewState.role == UserRole.Hostess,
                ) {
                    onAction(LoginAction.RoleSelected(UserRole.Hostess))
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp)
            ) {
                RoleOption(
                    Modifier.fillMaxWidth(),
                    UserRole.Waiter.localizedName,
                    viewState.role == UserRole.Waiter,
                ) {
                    onAction(LoginAction.RoleSelected(UserRole.Waiter))
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The validator decides which button is shown. With valid credentials, isLoginEnabled can
        // still disable the action button.
        if (CredentialsValidator.isValidCredentials(viewState.login, viewState.password)) {
            ActionButton(
                text = "Вход",
                enabled = viewState.isLoginEnabled,
                onClick = {
                    keyboardController?.hide()
                    onAction(LoginAction.LoginRequested)
                },
            )
        } else {
            // With invalid credentials, a text button with the same label and an empty handler
            // takes its place, so tapping sends nothing. Done on the password keyboard still sends
            // LoginRequested.
            TextButton(
                text = "Вход",
                onClick = {},
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // The server change button appears only when the view state's showChangeServerButton flag is
        // set, and it sends a server change request.
        if (viewState.showChangeServerButton) {
            ActionButton(
                text = "Смена сервера",
                onClick = {
                    keyboardController?.hide()
                    onAction(LoginAction.ChangeServerRequested)
                },
            )
        }

        // Sending logs is a plain clickable text that, unlike the buttons, does not hide the
        // keyboard first.
        Text(
            text = "Отправить логи",
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onAction(LoginAction.SendLogs) },
            style = MaterialTheme.typography.linkStyle,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The caption text is fixed and reads nothing from the view state.
        Text(
            text = "Для получения Логина и Пароля вам необходимо\n зарегистрироваться в качестве хостеса в компании\n «NORTHWINDCAFE»",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.captionStyle,
        )
    }
}
