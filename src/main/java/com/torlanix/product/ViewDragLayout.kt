package com.torlanix.product

/** The product page's two screens, dragged between. */
class ViewDragLayout {
    /** Told about drags between the screens. */
    interface DragListener
}
