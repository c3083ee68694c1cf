/*
 * Defines the messages the UI can show: none, a toast with a duration, or a dialog. A yes/cancel
 * dialog carries a Boolean listener, and a selection dialog passes the chosen list index to its
 * listener. Result dialogs take their icon and title from their subclass.
 */
package app.permission

import app.icons.IconSource

interface UiMessage {

    sealed class UiMessageBase : UiMessage

    object NoMessage : UiMessage

    data class ToastMessage(
        val message: String,
        val time: ToastDuration = ToastDuration.SHORT,
    ) : UiMessage

    sealed interface DialogMessage : UiMessage {

        data class CancelYes(
            val message: String,
            val listener: (Boolean) -> Unit,
        ) : DialogMessage

        data class Selection(
            val icon: IconSource? = null,
            val title: String = "Выберите номер",
            val list: List<String>,
            val listener: (Int) -> Unit,
        ) : DialogMessage

        sealed class ResultDialog(
            val icon: IconSource,
            val title: String,
            open val message: String,
        ) : DialogMessage {

            /**
             * The label is fixed for every result dialog and is not a constructor parameter.
             */
            val buttonText = "Ок"

            /**
             * Data-class equality and copy cover only message, since icon and title are fixed by
             * the subclass.
             */
            data class SuccessResult(override val message: String) :
                ResultDialog(IconSource.CHECK_GREEN, "Успешно", message)

            data class ErrorResult(override val message: String) :
                ResultDialog(IconSource.CROSS_HOVER_RED, "Ошибка", message)
        }
    }
}
