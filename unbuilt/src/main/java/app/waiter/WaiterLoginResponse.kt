package app.waiter

data class WaiterLoginResponse(
    @field:v9.b_2("accessToken") var accessToken: String
)
