package app.product

/** The list that holds ProductMenu rows. */
class ProductMenuAdapter(val items: List<ProductMenu>)
