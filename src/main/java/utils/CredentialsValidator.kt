package utils

/**
 * Whitespace-only input counts as empty, because isNotBlank rejects it.
 */
object CredentialsValidator {
    /** A login is tried only with both the login and the password filled in. */
    fun isValidCredentials(login: String, password: String) = login.isNotBlank() && password.isNotBlank()
}
