/*
 * A video's id, zero by default, with a nullable title and URL.
 */
package com.torlanix.data.model.content

class Video(var videoId: Int = 0, var title: String? = null, var url: String? = null)
