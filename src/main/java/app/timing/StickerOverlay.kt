package app.timing

/**
 * 表情水印数据模型
 * 支持时间轴定位
 */
data class StickerOverlay(
    val drawableId: Int, // 资源 drawable ID
    val id: Long = 0L, // 标识（使用 Long）
    override val startTimeMs: Long = 0L, // 开始时间（毫秒），默认 0.0s
    override val endTimeMs: Long = 5000L // 结束时间（毫秒），默认 5.0s
) : Interval {

    /**
     * Keeps drawableId and id. Start and end are stored as given, unchecked.
     */
    override fun withBounds(start: Long, end: Long): Interval {
        return copy(startTimeMs = start, endTimeMs = end)
    }
}
