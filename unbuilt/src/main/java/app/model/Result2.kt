package app.model

/**
 * Sealed, so a when over Success and the Error subtypes is exhaustive without an else branch.
 */
sealed interface Result2<out R> {
    data class Success<R>(val data: R) : Result2<R>

    /**
     * Each error subtype has a default user-facing message that callers may override.
     */
    sealed class Error<out R>(open val message: String) : Result2<R> {
        data class Other<out R>(override val message: String = "Ошибка сервера!") : Error<R>(message)

        data class AccessDenied<out R>(override val message: String = "Ошибка доступа!") : Error<R>(message)
        data class Authentication<out R>(override val message: String = "Ошибка аутентификации!") : Error<R>(message)


        data class Empty<R>(override val message: String = "Некорректный ответ от сервера!") : Error<R>(message)

        data class Failure<R>(override val message: String = "Невалидный ответ от сервера!") : Error<R>(message)
    }
}
