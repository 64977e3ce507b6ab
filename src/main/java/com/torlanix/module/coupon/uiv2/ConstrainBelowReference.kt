/*
 * Constraint block that places a view directly beneath reference and stretches it to the parent's
 * start, end and bottom edges, leaving bottomMargin free at the bottom.
 */
package com.torlanix.module.coupon.uiv2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp

internal class ConstrainBelowReference(
    private val reference: ConstrainedLayoutReference,
    private val bottomMargin: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope){
        cs.top.linkTo(reference.bottom)
        cs.start.linkTo(cs.parent.start)
        cs.end.linkTo(cs.parent.end)
        cs.bottom.linkTo(cs.parent.bottom, margin = bottomMargin)
        // Height fills the remaining gap: with the reference bottom at 100dp, an 800dp parent and
        // a 56dp margin, the view is 644dp tall.
        cs.height = Dimension.fillToConstraints
        cs.width = Dimension.fillToConstraints
    }
}
