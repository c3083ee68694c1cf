/*
 * Provides a compact Material text field and the login and phone-number input built on it.
 * PasswordField fixes the theme colours, the 12dp rounded shape, the placeholder, the password
 * mask and the keyboard action, then hands everything to CompactTextField. CompactTextField draws
 * a BasicTextField inside Material's TextFieldDecorationBox and passes the caller's content
 * padding through unchanged. Both the inner field and the decoration box get the same interaction
 * source and colours, so the box can follow the field's focus.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.bodyText
import app.theme.hintText
import app.theme.itemBackground

/**
 * Material's single-line TextField with its content padding open to the caller, so it fits in
 * boxes lower than the standard 56dp.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CompactTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    shape: Shape = TextFieldDefaults.TextFieldShape,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    contentPadding: PaddingValues = TextFieldDefaults.textFieldWithoutLabelPadding(),
) {
    // One remembered source is given to both BasicTextField and the decoration box, which is how
    // the box learns about focus and presses; with two separate sources the box would never see
    // the field focused.
    val interactionSource = remember { MutableInteractionSource() }
    // A text colour set in the style wins. When the style's colour is Unspecified, as it is for a
    // bare LocalTextStyle, the enabled text colour from colors is used and merged back into the
    // style.
    val textColor = textStyle.color.takeOrElse { colors.textColor(true).value }
    // The field is always treated as enabled: the background, the text colour and the decoration
    // box all use their enabled values. The cursor takes the non-error cursor colour, and the
    // background is clipped to the same shape the decoration box draws.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(colors.backgroundColor(true).value, shape),
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                shape = shape,
                colors = colors,
                contentPadding = contentPadding,
            )
        },
    )
}

/**
 * The login and phone-number input: [label] is shown while the field is empty. With [isPassword]
 * the text is hidden behind the first character of [passwordMask] (a bullet when it is empty),
 * otherwise [visualTransformation] formats it. With [nextFocusRequester] the keyboard action moves
 * on to that field, otherwise it is Done and calls [onDone].
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    value: String,
    label: String = "",
    isPassword: Boolean = false,
    passwordMask: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    focusRequester: FocusRequester? = null,
    nextFocusRequester: FocusRequester? = null,
    onDone: () -> Unit = {},
    onValueChange: (String) -> Unit,
) {
    // The focus requester is attached only when one is passed. The mask is the first character of
    // passwordMask, for example '*' for "*#", or a bullet when it is empty. Both keyboard
    // callbacks are set, but only the one matching the IME action fires: Next moves focus to
    // nextFocusRequester, and Done calls onDone. Transparent indicator colours remove the
    // underline, and the padding is horizontal only.
    CompactTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
        textStyle = MaterialTheme.typography.bodyText,
        placeholder = { Text(label, style = MaterialTheme.typography.hintText) },
        visualTransformation =
            if (isPassword) PasswordVisualTransformation(passwordMask.firstOrNull() ?: '\u2022') else visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = if (nextFocusRequester != null) ImeAction.Next else ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onNext = { nextFocusRequester?.requestFocus() }, onDone = { onDone() }),
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = MaterialTheme.colors.itemBackground,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(horizontal = 16.dp),
    )
}
