/*
 * Supplies a constraint block that stretches an element from the parent's top down to a given
 * anchor's top, at full parent width.
 */
package app.edit

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainToAnchor(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            height = Dimension.fillToConstraints
            width = Dimension.matchParent
            top.linkTo(parent.top)
            bottom.linkTo(anchor.top)
        }
    }
}
