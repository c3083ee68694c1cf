/*
 * Models a request outcome as either Success holding a typed payload or one of several Failure
 * kinds, each with a default user-facing message that callers may replace. Because R is covariant,
 * a failure built with no payload type can be returned wherever some RequestResult is expected.
 */
package app.model

sealed interface RequestResult<out R> {
    data class Success<R>(val data: R) : RequestResult<R>

    /**
     * message is open so each subclass's data-class property overrides it and is also passed up to
     * this base constructor.
     */
    sealed class Failure<out R>(open val message: String) : RequestResult<R> {
        data class Other<out R>(override val message: String = "Ошибка сервера!") : Failure<R>(message)

        data class AccessDenied<out R>(override val message: String = "Ошибка доступа!") : Failure<R>(message)
        data class Authentication<out R>(override val message: String = "Ошибка аутентификации!") : Failure<R>(message)


        data class EmptyResponse<R>(override val message: String = "Некорректный ответ от сервера!") : Failure<R>(message)

        data class InvalidResponse<R>(override val message: String = "Невалидный ответ от сервера!") : Failure<R>(message)
    }
}
