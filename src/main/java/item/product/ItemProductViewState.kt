package item.product

/** A product line of an order: its name, and its price, count and sum as one text. */
data class ItemProductViewState(val name: String, val price: String)
