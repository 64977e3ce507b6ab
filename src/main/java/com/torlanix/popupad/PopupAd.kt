package com.torlanix.popupad

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.ui.observers.DispatchingObserver
import navigation.NavigationHelper

/** The home screen's popup ad: the ad's first picture, sized to the popup once laid out; a tap opens its link. */
class PopupAd(val activity: FragmentActivity, val wrapper: PopupAdWrapper) {
    class Binding(val container: FrameLayout, val image: ImageView, val close: TextView)

    val binding = Binding(FrameLayout(activity), ImageView(activity), TextView(activity).apply { text = activity.getString(android.R.string.cancel) })
    val imageUrl = MutableLiveData<String?>()
    val dialog = Dialog(activity)

    /** The picture in its container, for the popup that shows the ad. */
    fun content(): View {
        val item = wrapper.items.firstOrNull()
        if (binding.image.parent == null) binding.container.addView(binding.image)
        binding.image.setOnClickListener {
            dialog.dismiss()
            NavigationHelper.openUrl(activity, item?.linkUrl, false)
        }
        imageUrl.observe(activity, DispatchingObserver(this, binding.image))
        imageUrl.value = item?.imageUrl
        return binding.container
    }

    /** Shows the ad in a popup of its own. */
    fun show() {
        binding.close.setOnClickListener { dialog.dismiss() }
        (binding.container.parent as? ViewGroup)?.removeView(binding.container)
        (binding.close.parent as? ViewGroup)?.removeView(binding.close)
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(content())
            addView(binding.close)
        })
        dialog.show()
    }
}
