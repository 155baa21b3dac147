package app.adjust

import androidx.compose.ui.graphics.Color

/** The curves editor's channels: the luminance curve and the red, green and blue curves. */
enum class CurveChannel(val buttonColor: Color, val color: Color) {
    BlackWhite(Color(0xFF333333), Color(0xFF333333)),
    Red(Color(0xFFF04438), Color(0xFFF04438)),
    Green(Color(0xFF12B76A), Color(0xFF12B76A)),
    Blue(Color(0xFF2E90FA), Color(0xFF2E90FA)),
}
