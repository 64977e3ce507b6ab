package com.torlanix.product.data

/** The review summary of a sale page. */
data class SalePageReviewPreview(val count: Int, val averageRating: Double, val title: String?)
