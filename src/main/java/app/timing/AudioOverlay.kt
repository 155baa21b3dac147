package app.timing

import android.net.Uri

/**
 * 音频水印数据模型
 * 支持时间轴定位
 */
data class AudioOverlay(
    val uri: Uri,
    val fileName: String,
    val originalDurationMs: Long, // 原始音频文件的完整时长（毫秒）
    val id: Long = 0L, // 标识（使用 Long）
    override val startTimeMs: Long = 0L, // 开始时间（毫秒），默认 0.0s
    override val endTimeMs: Long = 5000L // 结束时间（毫秒），默认 5.0s
) : Interval {

    /** The audio loops in chunks of the file's own length. */
    override val step: Long
        get() = originalDurationMs

    /**
     * Only the time bounds change, and the other fields carry over. The new bounds are not
     * checked.
     */
    override fun withBounds(start: Long, end: Long): Interval {
        return copy(startTimeMs = start, endTimeMs = end)
    }
}
