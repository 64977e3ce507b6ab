package app.imageloader

import com.squareup.picasso.Callback

/** Told when an image load ends: onSuccess, or onError with the cause. */
interface ImageLoadCallback : Callback
