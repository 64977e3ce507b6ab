package app.customview

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/** A view that shows one configured section. */
interface SectionView {
    fun setup(sectionWrapper: CustomUISectionWrapper<*>)
}
