package product

/** CMS module settings and items as the BFF sends them (read as free JSON). */
class BuyAgainProductAAttributes
class ProductAAttributes
class ProductBAttributes
