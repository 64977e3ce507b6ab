package com.torlanix.product;

/** One row of the product page's first screen. */
public interface ProductInfoItem {
}
