package banner

/** CMS module settings and items as the BFF sends them (read as free JSON). */
class BannerAAttributes
class BannerBAttributes
class BannerCAttributes
class BannerDAttributes
class BannerEAttributes
