package app.ui.login

/** Who uses the app; it decides the login API and the tabs. */
enum class UserRole(val localizedName: String) {
    /**
     * The label is fixed text, not a string resource, so it does not follow the app locale.
     */
    Hostess("Хостес"),
    Waiter("Официант")
}
