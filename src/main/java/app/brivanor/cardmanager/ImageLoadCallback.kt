/*
 * Image load listener for a member card row: success does nothing, while any load error puts the
 * default member card drawable into arrowImage.
 */
package app.brivanor.cardmanager

import androidx.core.content.ContextCompat
import app.main.DrawableR

class ImageLoadCallback(private val holder: MemberCardViewHolder) : app.imageloader.ImageLoadCallback {

    override fun onSuccess() {}

    override fun onError(e: Exception) {
        val context = holder.context
        holder.binding.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableR.default_member_card))
    }
}
