/*
 * A reusable constraint block that makes the element as wide as its parent and centres it
 * vertically on the given anchor's top edge.
 */
package app.edit

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Linking both top and bottom to the anchor's top centres the slider on the bottom bar's top edge,
 * so it straddles the bar.
 */
internal class ConstrainOnAnchorTop(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.matchParent
            bottom.linkTo(anchor.top)
            top.linkTo(anchor.top)
        }
    }
}
