package app.model

/** What an orders tab shows: nothing yet, the empty message, the list, or the error message. */
enum class OrderViewStateType { NOTHING, EMPTY, DISPLAY, ERROR }
