package com.torlanix.popupad

import android.app.Dialog
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.ui.observers.DispatchingObserver
import navigation.NavigationHelper

/** The home screen's popup ad: the ad's first picture, a tap opens its link; shown once the queue gets to it. */
class PopupAd(val activity: FragmentActivity, val wrapper: PopupAdWrapper) {
    class Binding(val container: FrameLayout, val image: ImageView, val close: TextView)

    val binding = Binding(FrameLayout(activity), ImageView(activity), TextView(activity).apply { text = activity.getString(android.R.string.cancel) })
    val imageUrl = MutableLiveData<String?>()
    val dialog = Dialog(activity)

    fun show() {
        val item = wrapper.items.firstOrNull() ?: return
        binding.container.addView(binding.image)
        binding.image.setOnClickListener {
            dialog.dismiss()
            NavigationHelper.openUrl(activity, item.linkUrl, false)
        }
        binding.close.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.container)
            addView(binding.close)
        })
        imageUrl.observe(activity, DispatchingObserver(this, binding.image))
        imageUrl.value = item.imageUrl
        dialog.show()
    }
}
