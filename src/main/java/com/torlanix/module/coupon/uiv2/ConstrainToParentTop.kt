/*
 * Constraint block that pins a view to the parent's top edge, stretching it across the parent's
 * full width while its height follows its own content.
 */
package com.torlanix.module.coupon.uiv2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainToParentTop : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope){
        cs.top.linkTo(cs.parent.top)
        cs.start.linkTo(cs.parent.start)
        cs.end.linkTo(cs.parent.end)
        cs.height = Dimension.wrapContent
        cs.width = Dimension.fillToConstraints
    }
}
