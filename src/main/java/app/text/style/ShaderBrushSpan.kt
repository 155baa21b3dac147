package app.text.style

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt

class ShaderBrushSpan(
    val brush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    // Size of the area the shader is drawn in.
    private val sizeState = mutableStateOf(Size.Unspecified)

    // Create a derived state from sizeState that calculates the
    // Shader based on the size of the drawing area.
    private val shader = derivedStateOf {
        // Without a specified, non-empty size there is no shader, so the text draws without one.
        if (size == Size.Unspecified || size.isEmpty()) {
            null
        } else {
            brush.createShader(size)
        }
    }

    // Method used to update the internal shader/size.
    var size: Size
        set(value) {
            // Writing the state invalidates the derived shader; it is rebuilt only when the size
            // changes.
            sizeState.value = value
        }
        get() = sizeState.value

    override fun updateDrawState(paint: TextPaint) {
        paint.setAlpha(alpha)
        paint.shader = shader.value
    }
}

/** Sets the paint's alpha from a 0..1 fraction; NaN leaves it as it is. */
private fun TextPaint.setAlpha(alpha: Float) {
    if (!alpha.isNaN()) this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
}
