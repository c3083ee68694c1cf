package waiter

import com.google.gson.annotations.SerializedName

/** Whether the waiter gets push notifications (is on shift). */
data class WaiterNotification(@SerializedName("enabled") val enabled: Boolean? = null)
