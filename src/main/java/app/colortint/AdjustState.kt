package app.colortint

import model.DustBackground

/**
 * Every field defaults to 0f, DustBackground.None or a default ColorState, so AdjustState()
 * compares equal to Default.
 */
data class AdjustState(
    val exposure: Float = 0f,   // 曝光
    val contrast: Float = 0f,   // 对比度
    val brightness: Float = 0f, // 亮度
    val saturation: Float = 0f, // 饱和度
    val warmth: Float = 0f,      // 色温
    val colorState: ColorState = ColorState(),//颜色调节整体
    val sharpness: Float = 0f,//锐化
    val highlight: Float = 0f, // 高光
    val shadow: Float = 0f,    // 阴影
    val fade: Float = 0f,        // 褪色
    val grain: Float = 0f,       // 颗粒感
    val tint: Float = 0f,        // 色调
    val vignette: Float = 0f,    // 暗角
    val mosaic: Float = 0f,      // 马赛克
    val brilliance: Float = 0f,  // 鲜明度
    val lux: Float = 0f,         // 光感
    val vibrance: Float = 0f,    // 自然饱和度
    val dustBackground: DustBackground = DustBackground.None, //灰尘背景
    val dustValue: Float = 0f,//灰尘
) {

    companion object {
        /**
         * Data class equality makes Default equal to any freshly built AdjustState(), so a state
         * can be compared against it by value.
         */
        val Default = AdjustState()
    }
}
