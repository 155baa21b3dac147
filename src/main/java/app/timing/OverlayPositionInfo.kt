package app.timing

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * 单个水印的位置信息数据类
 */
data class OverlayPositionInfo(
    val centerOffset: IntOffset = IntOffset.Zero, // 中心位置
    val size: IntSize = IntSize.Zero, // 水印大小
    val rotationDegrees: Float = 0f, // 旋转角度（度）
    val canvasSize: IntSize = IntSize.Zero, // Canvas 尺寸
)
