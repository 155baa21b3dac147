package app.timing

import app.motion.n_2
import app.motion.r_2

/**
 * 单个水印的位置信息数据类
 */
data class OverlayPositionInfo(
    val centerOffset: n_2 = n_2.b.a(), // 中心位置
    val size: r_2 = r_2.b.a(), // 水印大小
    val rotationDegrees: Float = 0f, // 旋转角度（度）
    val canvasSize: r_2 = r_2.b.a(), // Canvas 尺寸
)
