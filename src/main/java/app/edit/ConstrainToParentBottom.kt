/*
 * A single shared constraint block that pins an element's bottom to its parent's bottom and leaves
 * the horizontal position unconstrained.
 */
package app.edit

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links only the bottom edge to the parent's bottom; the bar keeps its own height.
 */
internal object ConstrainToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
        }
    }
}
