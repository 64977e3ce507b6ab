/*
 * An image-load callback for the member card: a failed load puts the default_member_card drawable
 * into the owner's memberCardImage, and a successful load does nothing.
 */
package app.membercard

import androidx.core.content.ContextCompat
import app.imageloader.ImageLoadCallback
import app.main.R

class DefaultCardImageCallback(val owner: MemberCardViewHolder2) : ImageLoadCallback {
    override fun onSuccess() {
    }

    override fun onError(e: Exception) {
        owner.binding.memberCardImage.setImageDrawable(
            ContextCompat.getDrawable(owner.context, R.drawable.default_member_card)
        )
    }
}
