package app.brand.route

/** The brand sale page list's route. */
object BrandSalePageRoute {
    const val NAME = "com.torlanix.base.router.args.brands.BrandSalePage"
}
