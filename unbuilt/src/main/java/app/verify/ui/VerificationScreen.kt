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
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.platform.z_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.u0_2
import app.dialog.ActionButton
import dialog.ClickableText
import app.dialog.PasswordTextField
import app.dialog.TextButton
import app.pin.MaskTransformation
import pin.PinInput
import app.pin.PinLabel
import app.waiter.selectphone.SelectPhoneIntent
import app.waiter.selectphone.SelectPhoneState
import v.d_2
import x1.n_2

object VerificationScreen {

    @Composable
    fun showState(
        viewState: SelectPhoneState,
        listener: (SelectPhoneIntent) -> Unit
    ) {
        // Only the number entry and code confirmation states draw anything; any other state leaves
        // the screen empty.
        when (viewState) {

            is SelectPhoneState.SelectPhoneNumberState -> {
                Column(
                    modifier = l1_2.L(Modifier.padding(16.dp).fillMaxSize()),
                    verticalArrangement = d_2.d,
                    horizontalAlignment = r0.a_2.a_3.g,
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
                        style = z_2.o0(MaterialTheme.typography)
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

                    PasswordTextField(
                        modifier = Modifier.height(48.dp),
                        value = phoneNumber,
                        passwordMask = "",
                        keyboardType = KeyboardType.Number,
                        visualTransformation = MaskTransformation(mask)
                    ) { listener.invoke(SelectPhoneIntent.PhoneNumberChanged(it)) }

                    //Error message
                    if (viewState.errorMessage != null) {
                        PinLabel(
                            text = viewState.errorMessage,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // Continue Button
                    val maxDigimit = if (viewState.phoneNumber.startsWith("998")) 12 else 11
                    // A "998" number must hold exactly 12 digits and any other exactly 11,
                    // matching the digit slots in the chosen mask; only then does an active button
                    // send the number.
                    if (viewState.phoneNumber.length == maxDigimit) {
                        ActionButton(
                            buttonText = stringResource(id = com.dravitro.worker.R.string.continue_btn)
                        ) {
                            listener.invoke(SelectPhoneIntent.SendPhoneNumber)
                        }
                    } else {
                        // A disabled button with the same label holds the layout steady while the
                        // number is incomplete, and its click handler does nothing.
                        TextButton(
                            buttonText = stringResource(id = com.dravitro.worker.R.string.continue_btn),
                            enabled = false
                        ) {}
                    }
                    // A weighted spacer takes the leftover height so the content above stays at
                    // the top of the column.
                    Spacer(u0_2.l(Modifier))
                }
            }
            is SelectPhoneState.ConfirmCodeState -> {
                Column(
                    modifier = l1_2.L(Modifier.padding(16.dp).fillMaxSize()),
                    verticalArrangement = d_2.d,
                    horizontalAlignment = r0.a_2.a_3.g,
                ) {
                    // Enter Confirm Code Title
                    Text(
                        text = "Отправили код в СМС на номер ${viewState.phoneNumber}",
                        modifier = Modifier
                            .height(48.dp)
                            .padding(top = 16.dp),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                        style = z_2.o0(MaterialTheme.typography)
                    )

                    Spacer(Modifier.height(16.dp))

                    // Enter PIN Input (Confirm Code)
                    PinInput(
                        viewState.code,
                        16
                    ) { pin -> listener(SelectPhoneIntent.CodeChanged(pin)) }

                    // Error message
                    if (viewState.errorMessage != null) {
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
                    ClickableText(
                        modifier = fillMaxWidth,
                        clickablePart = stringResource(id = com.dravitro.worker.R.string.waiter_select_new_phone_code_again),
                        //The style depends on whether the code is fully entered.
                        spannedStyle = if (viewState.code.length == 4) {
                            z_2.i0(MaterialTheme.typography)
                        } else {
                            TextStyle(
                                color = b1.b_2.t(MaterialTheme.colorScheme),
                                fontSize = 16.sp,
                                fontWeight = n_2.f,
                                textAlign = TextAlign.Center
                            )
                        }
                    ) {
                        //The request is sent again only when the code is fully entered
                        if (viewState.code.length == 4) {
                            listener.invoke(SelectPhoneIntent.SendPhoneNumber)
                        }
                    }
                    Spacer(u0_2.l(Modifier))
                }
            }

            else -> {
                //Do nothing
            }
        }
    }
}
