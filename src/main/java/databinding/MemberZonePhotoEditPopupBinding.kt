/*
 * Wraps the inflated photo popup and finds its three text views once, at construction. inflate
 * passes no parent, so the root's layout attributes are not applied.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import resources.R

/** The member photo popup (member_zone_photo_edit_popup): delete, camera and gallery. */
class MemberZonePhotoEditPopupBinding(val root: View) {
    /**
     * A missing id makes this assignment throw, because the field's type is non-null.
     */
    val delete: TextView = root.findViewById(R.id.delete)
    val camera: TextView = root.findViewById(R.id.camera)
    val gallery: TextView = root.findViewById(R.id.gallery)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = MemberZonePhotoEditPopupBinding(inflater.inflate(R.layout.member_zone_photo_edit_popup, null))
    }
}
