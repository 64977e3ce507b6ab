package activity

/** CMS module settings and items as the BFF sends them (read as free JSON). */
class ActivityAAttributes
class ActivityBAttributes
