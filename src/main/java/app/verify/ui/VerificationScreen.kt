/*
 * Draws the two steps of phone verification from a SelectPhoneState: first entering a phone
 * number, then entering the code sent to it. Each step is a top-aligned, full-size column that
 * pads itself for the soft keyboard. Every edit or tap goes back through the listener as a
 * SelectPhoneIntent, so the composable holds no state and redraws from whatever state the caller
 * passes next. The leading digits of the phone number choose both its display mask and the length
 * that enables Continue.
 */
package app.verify.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.imePadding
import app.theme.titleStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.linkStyle
import app.dialog.ActionButton
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.AnnotatedString
import app.dialog.PasswordField
import app.dialog.TextButton
import app.pin.MaskTransformation
import app.pin.PinInput
import app.pin.PinLabel
import app.waiter.selectphone.SelectPhoneIntent
import app.waiter.selectphone.SelectPhoneState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

object VerificationScreen {

    @Composable
    fun showState(
        viewState: SelectPhoneState,
        listener: (SelectPhoneIntent) -> Unit
    ) {
        // One layout is chosen for each state subclass, and any other SelectPhoneState draws
        // nothing.
        when (viewState) {

            is SelectPhoneState.SelectPhoneNumberState -> {
                Column(
                    modifier = Modifier.padding(16.dp).fillMaxSize().imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Enter Phone Number Title
                    Text(
                        text = if (viewState.isFirstPhoneSelection) {
                            stringResource(id = com.dravitro.worker.R.string.waiter_select_phone_number_title)
                        } else {
                            stringResource(id = com.dravitro.worker.R.string.waiter_select_new_phone_number_title)
                        },
                        modifier = Modifier
                            .height(48.dp)
                            .padding(top = 16.dp),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleStyle
                    )

                    // Enter Phone Number
                    val phoneNumber = viewState.phoneNumber

                    //Set format regarding whether it is uzbek number or other countries
                    val mask =
                        if (phoneNumber.startsWith("998")) {
                            "+### (##) ###-##-##"
                        } else {
                            "+# (###) ###-##-##"
                        }

                    // The field receives the unformatted phoneNumber and applies the mask only as
                    // a visual transformation, so the length check below counts the state's own
                    // characters, not the mask's. Each edit is sent as PhoneNumberChanged, and the
                    // field shows whatever the next state holds.
                    PasswordField(
                        modifier = Modifier.height(48.dp),
                        value = phoneNumber,
                        passwordMask = "",
                        keyboardType = KeyboardType.Number,
                        visualTransformation = MaskTransformation(mask)
                    ) { listener.invoke(SelectPhoneIntent.PhoneNumberChanged(it)) }

                    //Error message
                    if (viewState.errorMessage != null) {
                        // The label appears below the field only while the state carries an error
                        // message.
                        PinLabel(
                            text = viewState.errorMessage,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // Continue Button
                    val maxDigits = if (viewState.phoneNumber.startsWith("998")) 12 else 11
                    // The required length equals the number of # slots in the chosen mask. A
                    // number starting with 998 needs exactly 12 digits, for example 998901234567,
                    // and any other number needs 11, for example 79001234567. Only an exact match
                    // shows the active button, so 13 digits leave it disabled as well.
                    if (viewState.phoneNumber.length == maxDigits) {
                        // The SendPhoneNumber intent carries no number, so it relies on the phone
                        // number already sent through PhoneNumberChanged.
                        ActionButton(
                            text = stringResource(id = com.dravitro.worker.R.string.continue_btn)
                        ) {
                            listener.invoke(SelectPhoneIntent.SendPhoneNumber)
                        }
                    } else {
                        // Otherwise a disabled button with the same label keeps the layout in
                        // place, and its empty click handler does nothing.
                        TextButton(
                            text = stringResource(id = com.dravitro.worker.R.string.continue_btn),
                            enabled = false
                        ) {}
                    }
                    // The weighted spacer takes the remaining height, so the content above stays
                    // packed at the top.
                    Spacer(Modifier.weight(1f))
                }
            }
            is SelectPhoneState.ConfirmCodeState -> {
                // The code step reuses the same padded, keyboard-aware column, and its title shows
                // this state's phone number.
                Column(
                    modifier = Modifier.padding(16.dp).fillMaxSize().imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Enter Confirm Code Title
                    Text(
                        text = "Отправили код в СМС на номер ${viewState.phoneNumber}",
                        modifier = Modifier
                            .height(48.dp)
                            .padding(top = 16.dp),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleStyle
                    )

                    // Below this gap, the PIN input shows viewState.code and reports each edit as
                    // CodeChanged with the whole pin, so the entered code is owned by the state
                    // holder.
                    Spacer(Modifier.height(16.dp))

                    // Enter PIN Input (Confirm Code)
                    PinInput(
                        viewState.code,
                        16
                    ) { pin -> listener(SelectPhoneIntent.CodeChanged(pin)) }

                    // Error message
                    if (viewState.errorMessage != null) {
                        // This is the same error label as in the phone step, fed from this state's
                        // errorMessage.
                        PinLabel(
                            text = viewState.errorMessage,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        )
                    }

                    Spacer(Modifier.height(48.dp))

                    // Request the code again
                    val fillMaxWidth = Modifier.fillMaxWidth().height(48.dp)
                    // The resend link depends on the code length. With 3 characters entered it
                    // uses linkStyle and a tap sends ResendCode. From 4 characters on it is drawn
                    // centred and semibold in the outline colour, and taps are ignored.
                    ClickableText(
                        modifier = fillMaxWidth,
                        text = AnnotatedString(stringResource(id = com.dravitro.worker.R.string.waiter_select_new_phone_code_again)),
                        //The style depends on whether the code is fully entered.
                        style = if (viewState.code.length < 4) {
                            MaterialTheme.typography.linkStyle
                        } else {
                            TextStyle(
                                color = MaterialTheme.colorScheme.outline,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            )
                        }
                    ) {
                        //The request is sent again only while the code is incomplete
                        if (viewState.code.length < 4) {
                            listener.invoke(SelectPhoneIntent.ResendCode)
                        }
                    }
                    // This fills the rest of the column, so the code step stays at the top.
                    Spacer(Modifier.weight(1f))
                }
            }

            else -> {
                //Do nothing
            }
        }
    }
}
