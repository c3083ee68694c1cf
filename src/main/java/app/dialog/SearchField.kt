/*
 * Draws a single-line search field whose text is owned by the caller: each edit goes out through
 * onValueChange and only shows once the caller passes it back as text. Focus is kept in local
 * state, and together with whether the text is blank it chooses the border and fill colors.
 * Pressing the keyboard's search key clears focus, which hides the keyboard through the focus
 * listener, and then runs onDone. The clear icon only calls onClear and does not change the text
 * itself.
 */
package app.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import app.theme.bodyText
import app.theme.hintText
import app.theme.itemBackground

/**
 * onDone and onClear default to objects that do nothing, so callers may leave them out.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    text: String,
    placeholderText: String,
    onDone: () -> Unit = NoOpAction,
    onClear: () -> Unit = NoOpCallback,
    onValueChange: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // This can be null, which is why the hide call below uses a safe call.
    val keyboard = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    var isFocused by remember { mutableStateOf(false) }
    // isBlank counts text made only of spaces as empty, so such text hides the clear icon and
    // leaves the field unhighlighted.
    val isEmpty = text.isBlank()

    // The field is highlighted while focused or while it holds text
    val isHighlighted = isFocused  || !isEmpty

    // Focused gives a primary border. Unfocused with text gives an itemBackground border.
    // Unfocused and empty gives no visible border.
    val borderColor = if (isFocused) MaterialTheme.colors.primary else if (isHighlighted) MaterialTheme.colors.itemBackground else Color.Transparent

    // The fill and the border swap roles: an idle, empty field is filled with itemBackground, and
    // once it is highlighted the fill turns transparent so only the outline shows.
    val background = if (isHighlighted) Color.Transparent else MaterialTheme.colors.itemBackground

    CompactTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier.padding(0.dp).fillMaxWidth().height(32.dp)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Writes the state only when the focus really changes, so repeated callbacks with
                // the same value cause no state change.
                if (isFocused != it.isFocused) {
                    isFocused = it.isFocused
                    // Covers both a tap elsewhere and the clearFocus call from the search key, so
                    // the keyboard is hidden in both cases.
                    if (!it.isFocused) {
                        keyboard?.hide()
                    }
                }
            },
        textStyle = MaterialTheme.typography.bodyText,
        placeholder = { Text(placeholderText, style = MaterialTheme.typography.hintText) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = if (!isEmpty) {
            { IconButton(onClear, Modifier.size(24.dp)) { Icon(Icons.Default.Close, contentDescription = null) } }
        } else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            focusManager.clearFocus()
            onDone()
        }),
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = Color.Transparent,
            backgroundColor = background,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        ),
        contentPadding = PaddingValues(horizontal = 0.dp),
    )
}
