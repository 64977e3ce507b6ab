/*
 * An article's id, zero by default, and its nullable title.
 */
package com.torlanix.data.model.content

class Article(var articleId: Int = 0, var title: String? = null)
