/*
 * Immutable snapshot of everything the order screen shows, built from an order by
 * OrderViewStateMapper.
 */
package orderview

import app.icons.IconSource
import app.permission.UiState
import item.product.ItemProductViewState

/**
 * Most fields are ready-to-display strings; the mapper always sets both loading flags to false,
 * and sets isShowAcceptButton to true only for READY orders.
 */
data class OrderViewState(
    val orderNumber: String,
    val orderTime: String,
    val orderStatusText: String,
    val orderStatusIcon: IconSource,
    val orderStatusColor: Int,
    val typePaymentText: String,
    val typePaymentIcon: IconSource,
    val clientName: String,
    val paymentSum: String,
    val paymentChange: String,
    val paymentIcon: IconSource,
    val paymentText: String,
    val comment: String?,
    val products: List<ItemProductViewState>,
    val isDeliveryByVendor: Boolean,
    val aggregatorOrderId: String?,
    val aggregatorIcon: Int?,
    val acceptButtonText: String,
    val isShowAcceptButton: Boolean,
    val isShowButtonLoading: Boolean,
    val isLoading: Boolean
) : UiState
