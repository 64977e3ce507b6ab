package blog

/** CMS module settings and items as the BFF sends them (read as free JSON). */
class BlogAAttributes
class BlogBAttributes
