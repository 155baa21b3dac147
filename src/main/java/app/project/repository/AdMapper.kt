package app.project.repository

import android.net.Uri
import app.colortint.AdjustState
import app.colortint.ColorCurvesState
import app.colortint.ColorHslState
import app.colortint.ColorState
import app.colortint.ColorTintState
import app.data.entity.MediaSegmentEntity
import app.filter.FilterState
import app.segment.Clip
import app.segment.ImageSegment
import app.segment.VideoSegment
import timeline.SegmentInfo
import timeline.SegmentTiming

/**
 * Converts between stored MediaSegmentEntity rows and in-memory Clip and SegmentInfo objects.
 * toAdRecord flattens nested adjustment state into columns, and toAdInfo and toMediaItem rebuild
 * it. Any field mapped in both directions must use the same column in each.
 */
object AdMapper {
    @JvmStatic
    fun toAdInfo(entity: MediaSegmentEntity): SegmentInfo {
        // Timing is rebuilt only when both start and end are present; if either column is null,
        // the segment gets null timing. toAdRecord writes both columns as null when timing is
        // absent, so that case round-trips. HslValues is built positionally as hue, saturation,
        // lightness, matching the column order written in toAdRecord.
        return SegmentInfo(
            timing = if (entity.startTimeMs != null && entity.endTimeMs != null)
                SegmentTiming(entity.startTimeMs, entity.endTimeMs)
            else null,
            flipHorizontal = entity.flipHorizontal,
            flipVertical = entity.flipVertical,
            rotationDegrees = entity.rotationDegrees,
            speed = entity.speed,
            soundVolume = entity.sound,
            adjustState = AdjustState(
                exposure = entity.exposure,
                contrast = entity.contrast,
                brightness = entity.brightness,
                saturation = entity.saturation,
                warmth = entity.warmth,
                colorState = ColorState(
                    curves = ColorCurvesState(
                        blackWhiteCurvePoints = entity.blackWhiteCurvePoints,
                        redCurvePoints = entity.redCurvePoints,
                        greenCurvePoints = entity.greenCurvePoints,
                        blueCurvePoints = entity.blueCurvePoints
                    ),
                    hslState = ColorHslState(
                        hslRed = ColorHslState.HslValues(
                            entity.hslRedHue, entity.hslRedSaturation, entity.hslRedLightness
                        ),
                        hslOrange = ColorHslState.HslValues(
                            entity.hslOrangeHue, entity.hslOrangeSaturation, entity.hslOrangeLightness
                        ),
                        hslLightGreen = ColorHslState.HslValues(
                            entity.hslLightGreenHue, entity.hslLightGreenSaturation, entity.hslLightGreenLightness
                        ),
                        hslGreen = ColorHslState.HslValues(
                            entity.hslGreenHue, entity.hslGreenSaturation, entity.hslGreenLightness
                        ),
                        hslLightBlue = ColorHslState.HslValues(
                            entity.hslLightBlueHue, entity.hslLightBlueSaturation, entity.hslLightBlueLightness
                        ),
                        hslBlue = ColorHslState.HslValues(
                            entity.hslBlueHue, entity.hslBlueSaturation, entity.hslBlueLightness
                        ),
                        hslNavyBlue = ColorHslState.HslValues(
                            entity.hslNavyBlueHue, entity.hslNavyBlueSaturation, entity.hslNavyBlueLightness
                        ),
                        hslPurple = ColorHslState.HslValues(
                            entity.hslPurpleHue, entity.hslPurpleSaturation, entity.hslPurpleLightness
                        ),
                        hslPink = ColorHslState.HslValues(
                            entity.hslPinkHue, entity.hslPinkSaturation, entity.hslPinkLightness
                        )
                    ),
                    tintState = ColorTintState(
                        highlightColor = entity.tintHighlightColor,
                        highlightIntensity = entity.tintHighlightIntensity,
                        shadowColor = entity.tintShadowColor,
                        shadowIntensity = entity.tintShadowIntensity
                    )
                ),
                sharpness = entity.sharpness,
                highlight = entity.highlight,
                shadow = entity.shadow,
                fade = entity.fade,
                grain = entity.grain,
                tint = entity.tint,
                vignette = entity.vignette,
                mosaic = entity.mosaic,
                brilliance = entity.brilliance,
                lux = entity.lux,
                vibrance = entity.vibrance,
                dustBackground = entity.dustBackground,
                dustValue = entity.dustValue
            ),
            filter = FilterState(entity.filterPreset, entity.filterIntensity)
        )
    }

    /**
     * Type codes are VideoSegment 0 and ImageSegment 1. Any other Clip subtype is also stored as
     * 0. toMediaItem reads every value other than 1 back as VideoSegment, so these codes and that
     * when must change together.
     */
    private fun getSourceType(media: Clip) = when (media) {
        is VideoSegment -> 0
        is ImageSegment -> 1
        else -> 0
    }

    /**
     * The clip's own id is not stored: index becomes the row id, and 0 lets SQLite assign one. On
     * load, toMediaItem uses the row id as the clip id.
     */
    @JvmStatic
    fun toAdRecord(entity: Clip, projectId: Long, index: Long): MediaSegmentEntity {
        // The uri is stored as its string form and restored with Uri.parse. HSL is flattened into
        // 27 columns: nine bands, each with hue, saturation and lightness. Reordering these
        // columns, or the HslValues arguments in toAdInfo, would swap channels without any error.
        return MediaSegmentEntity(
            projectId = projectId,
            id = index,
            type = getSourceType(entity),
            uri = entity.uri.toString(),
            originalDurationMs = entity.originalDurationMs,
            startTimeMs = entity.segmentInfo.timing?.startMs,
            endTimeMs = entity.segmentInfo.timing?.endMs,
            flipHorizontal = entity.segmentInfo.flipHorizontal,
            flipVertical = entity.segmentInfo.flipVertical,
            rotationDegrees = entity.segmentInfo.rotationDegrees,
            speed = entity.segmentInfo.speed,
            sound = entity.segmentInfo.soundVolume,

            exposure = entity.segmentInfo.adjustState.exposure,
            contrast = entity.segmentInfo.adjustState.contrast,
            brightness = entity.segmentInfo.adjustState.brightness,
            saturation = entity.segmentInfo.adjustState.saturation,
            warmth = entity.segmentInfo.adjustState.warmth,
            sharpness = entity.segmentInfo.adjustState.sharpness,
            highlight = entity.segmentInfo.adjustState.highlight,
            shadow = entity.segmentInfo.adjustState.shadow,
            fade = entity.segmentInfo.adjustState.fade,
            grain = entity.segmentInfo.adjustState.grain,
            tint = entity.segmentInfo.adjustState.tint,
            vignette = entity.segmentInfo.adjustState.vignette,
            mosaic = entity.segmentInfo.adjustState.mosaic,
            brilliance = entity.segmentInfo.adjustState.brilliance,
            lux = entity.segmentInfo.adjustState.lux,
            vibrance = entity.segmentInfo.adjustState.vibrance,
            dustBackground = entity.segmentInfo.adjustState.dustBackground,
            dustValue = entity.segmentInfo.adjustState.dustValue,


            blackWhiteCurvePoints = entity.segmentInfo.adjustState.colorState.curves.blackWhiteCurvePoints,
            redCurvePoints = entity.segmentInfo.adjustState.colorState.curves.redCurvePoints,
            greenCurvePoints = entity.segmentInfo.adjustState.colorState.curves.greenCurvePoints,
            blueCurvePoints = entity.segmentInfo.adjustState.colorState.curves.blueCurvePoints,
            // --- HSL: entity lưu flattened columns hslXXXHue/hslXXXSaturation/hslXXXLightness
            hslRedHue = entity.segmentInfo.adjustState.colorState.hslState.hslRed.hue,
            hslRedSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslRed.saturation,
            hslRedLightness = entity.segmentInfo.adjustState.colorState.hslState.hslRed.lightness,

            hslOrangeHue = entity.segmentInfo.adjustState.colorState.hslState.hslOrange.hue,
            hslOrangeSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslOrange.saturation,
            hslOrangeLightness = entity.segmentInfo.adjustState.colorState.hslState.hslOrange.lightness,

            hslLightGreenHue = entity.segmentInfo.adjustState.colorState.hslState.hslLightGreen.hue,
            hslLightGreenSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslLightGreen.saturation,
            hslLightGreenLightness = entity.segmentInfo.adjustState.colorState.hslState.hslLightGreen.lightness,

            hslGreenHue = entity.segmentInfo.adjustState.colorState.hslState.hslGreen.hue,
            hslGreenSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslGreen.saturation,
            hslGreenLightness = entity.segmentInfo.adjustState.colorState.hslState.hslGreen.lightness,

            hslLightBlueHue = entity.segmentInfo.adjustState.colorState.hslState.hslLightBlue.hue,
            hslLightBlueSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslLightBlue.saturation,
            hslLightBlueLightness = entity.segmentInfo.adjustState.colorState.hslState.hslLightBlue.lightness,

            hslBlueHue = entity.segmentInfo.adjustState.colorState.hslState.hslBlue.hue,
            hslBlueSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslBlue.saturation,
            hslBlueLightness = entity.segmentInfo.adjustState.colorState.hslState.hslBlue.lightness,

            hslNavyBlueHue = entity.segmentInfo.adjustState.colorState.hslState.hslNavyBlue.hue,
            hslNavyBlueSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslNavyBlue.saturation,
            hslNavyBlueLightness = entity.segmentInfo.adjustState.colorState.hslState.hslNavyBlue.lightness,

            hslPurpleHue = entity.segmentInfo.adjustState.colorState.hslState.hslPurple.hue,
            hslPurpleSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslPurple.saturation,
            hslPurpleLightness = entity.segmentInfo.adjustState.colorState.hslState.hslPurple.lightness,

            hslPinkHue = entity.segmentInfo.adjustState.colorState.hslState.hslPink.hue,
            hslPinkSaturation = entity.segmentInfo.adjustState.colorState.hslState.hslPink.saturation,
            hslPinkLightness = entity.segmentInfo.adjustState.colorState.hslState.hslPink.lightness,
            // --- Tint
            tintHighlightColor = entity.segmentInfo.adjustState.colorState.tintState.highlightColor,
            tintHighlightIntensity = entity.segmentInfo.adjustState.colorState.tintState.highlightIntensity,
            tintShadowColor = entity.segmentInfo.adjustState.colorState.tintState.shadowColor,
            tintShadowIntensity = entity.segmentInfo.adjustState.colorState.tintState.shadowIntensity,


            // --- Filter
            filterPreset = entity.segmentInfo.filter.filter,
            filterIntensity = entity.segmentInfo.filter.intensity
        )
    }

    /**
     * Type 1 yields ImageSegment. Code 0 and any unrecognised code yield VideoSegment. Both
     * branches take id from the row id and rebuild segmentInfo through toAdInfo.
     */
    @JvmStatic
    fun toMediaItem(entity: MediaSegmentEntity): Clip {
        return when (entity.type) {
            1 ->
                ImageSegment(
                    id = entity.id,
                    uri = Uri.parse(entity.uri),
                    originalDurationMs = entity.originalDurationMs,
                    segmentInfo = toAdInfo(entity)
                )

            else -> VideoSegment(
                id = entity.id,
                uri = Uri.parse(entity.uri),
                originalDurationMs = entity.originalDurationMs,
                segmentInfo = toAdInfo(entity)
            )
        }
    }
}
