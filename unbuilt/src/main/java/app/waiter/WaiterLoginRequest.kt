package app.waiter

data class WaiterLoginRequest(
    @field:v9.b_2("login") val login: String,
    @field:v9.b_2("password") val password: String
)
