package errors

/** A state the code does not expect to reach. */
class UnknownStateException(message: String? = null) : IllegalStateException(message)
