/*
 * Turns a clip's editing state into one flat MediaSegmentEntity row and back, so each clip of a
 * project is stored as a single row keyed by projectId. Saving goes through toEntity, which copies
 * timing, flips, rotation, speed, volume, every adjustment value, the four curve point sets, tint
 * and filter into their own columns and takes the type code from getSourceType. Loading goes
 * through toClip, which chooses the Clip subclass from that code and rebuilds all editing state
 * with toSegmentInfo. The object keeps no state between calls, so each conversion depends only on
 * its arguments.
 */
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
 * toEntity flattens nested adjustment state into columns, and toSegmentInfo and toClip rebuild
 * it. Any field mapped in both directions must use the same column in each.
 */
object MediaSegmentMapper {
    /**
     * JvmStatic exposes this as a static method, so Java callers need not go through INSTANCE. No
     * defaults are filled in here: every SegmentInfo field takes exactly one column as stored.
     * Example: startTimeMs 1000 with endTimeMs null gives null timing and drops the 1000, while
     * 1000 and 4000 give SegmentTiming(1000, 4000). FilterState is built positionally from
     * filterPreset and then filterIntensity, matching toEntity's filter.filter and
     * filter.intensity, so swapping either side would mix the two values.
     */
    @JvmStatic
    fun toSegmentInfo(entity: MediaSegmentEntity): SegmentInfo {
        // Timing is rebuilt only when both start and end are present; if either column is null,
        // the segment gets null timing. toEntity writes both columns as null when timing is
        // absent, so that case round-trips. HslValues is built positionally as hue, saturation,
        // lightness, matching the column order written in toEntity.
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
     * 0. toClip reads every value other than 1 back as VideoSegment, so these codes and that
     * when must change together.
     */
    private fun getSourceType(media: Clip) = when (media) {
        is VideoSegment -> 0
        is ImageSegment -> 1
        else -> 0
    }

    /**
     * The clip's own id is not stored: index becomes the row id, and 0 lets SQLite assign one. On
     * load, toClip uses the row id as the clip id.
     */
    @JvmStatic
    fun toEntity(clip: Clip, projectId: Long, index: Long): MediaSegmentEntity {
        // The uri is stored as its string form and restored with Uri.parse. HSL is flattened into
        // 27 columns: nine bands, each with hue, saturation and lightness. Reordering these
        // columns, or the HslValues arguments in toSegmentInfo, would swap channels without any error.
        return MediaSegmentEntity(
            projectId = projectId,
            id = index,
            type = getSourceType(clip),
            uri = clip.uri.toString(),
            originalDurationMs = clip.originalDurationMs,
            startTimeMs = clip.segmentInfo.timing?.startMs,
            endTimeMs = clip.segmentInfo.timing?.endMs,
            flipHorizontal = clip.segmentInfo.flipHorizontal,
            flipVertical = clip.segmentInfo.flipVertical,
            rotationDegrees = clip.segmentInfo.rotationDegrees,
            speed = clip.segmentInfo.speed,
            sound = clip.segmentInfo.soundVolume,

            exposure = clip.segmentInfo.adjustState.exposure,
            contrast = clip.segmentInfo.adjustState.contrast,
            brightness = clip.segmentInfo.adjustState.brightness,
            saturation = clip.segmentInfo.adjustState.saturation,
            warmth = clip.segmentInfo.adjustState.warmth,
            sharpness = clip.segmentInfo.adjustState.sharpness,
            highlight = clip.segmentInfo.adjustState.highlight,
            shadow = clip.segmentInfo.adjustState.shadow,
            fade = clip.segmentInfo.adjustState.fade,
            grain = clip.segmentInfo.adjustState.grain,
            tint = clip.segmentInfo.adjustState.tint,
            vignette = clip.segmentInfo.adjustState.vignette,
            mosaic = clip.segmentInfo.adjustState.mosaic,
            brilliance = clip.segmentInfo.adjustState.brilliance,
            lux = clip.segmentInfo.adjustState.lux,
            vibrance = clip.segmentInfo.adjustState.vibrance,
            dustBackground = clip.segmentInfo.adjustState.dustBackground,
            dustValue = clip.segmentInfo.adjustState.dustValue,


            blackWhiteCurvePoints = clip.segmentInfo.adjustState.colorState.curves.blackWhiteCurvePoints,
            redCurvePoints = clip.segmentInfo.adjustState.colorState.curves.redCurvePoints,
            greenCurvePoints = clip.segmentInfo.adjustState.colorState.curves.greenCurvePoints,
            blueCurvePoints = clip.segmentInfo.adjustState.colorState.curves.blueCurvePoints,
            // --- HSL: entity lưu flattened columns hslXXXHue/hslXXXSaturation/hslXXXLightness
            hslRedHue = clip.segmentInfo.adjustState.colorState.hslState.hslRed.hue,
            hslRedSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslRed.saturation,
            hslRedLightness = clip.segmentInfo.adjustState.colorState.hslState.hslRed.lightness,

            hslOrangeHue = clip.segmentInfo.adjustState.colorState.hslState.hslOrange.hue,
            hslOrangeSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslOrange.saturation,
            hslOrangeLightness = clip.segmentInfo.adjustState.colorState.hslState.hslOrange.lightness,

            hslLightGreenHue = clip.segmentInfo.adjustState.colorState.hslState.hslLightGreen.hue,
            hslLightGreenSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslLightGreen.saturation,
            hslLightGreenLightness = clip.segmentInfo.adjustState.colorState.hslState.hslLightGreen.lightness,

            hslGreenHue = clip.segmentInfo.adjustState.colorState.hslState.hslGreen.hue,
            hslGreenSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslGreen.saturation,
            hslGreenLightness = clip.segmentInfo.adjustState.colorState.hslState.hslGreen.lightness,

            hslLightBlueHue = clip.segmentInfo.adjustState.colorState.hslState.hslLightBlue.hue,
            hslLightBlueSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslLightBlue.saturation,
            hslLightBlueLightness = clip.segmentInfo.adjustState.colorState.hslState.hslLightBlue.lightness,

            hslBlueHue = clip.segmentInfo.adjustState.colorState.hslState.hslBlue.hue,
            hslBlueSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslBlue.saturation,
            hslBlueLightness = clip.segmentInfo.adjustState.colorState.hslState.hslBlue.lightness,

            hslNavyBlueHue = clip.segmentInfo.adjustState.colorState.hslState.hslNavyBlue.hue,
            hslNavyBlueSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslNavyBlue.saturation,
            hslNavyBlueLightness = clip.segmentInfo.adjustState.colorState.hslState.hslNavyBlue.lightness,

            hslPurpleHue = clip.segmentInfo.adjustState.colorState.hslState.hslPurple.hue,
            hslPurpleSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslPurple.saturation,
            hslPurpleLightness = clip.segmentInfo.adjustState.colorState.hslState.hslPurple.lightness,

            hslPinkHue = clip.segmentInfo.adjustState.colorState.hslState.hslPink.hue,
            hslPinkSaturation = clip.segmentInfo.adjustState.colorState.hslState.hslPink.saturation,
            hslPinkLightness = clip.segmentInfo.adjustState.colorState.hslState.hslPink.lightness,
            // --- Tint
            tintHighlightColor = clip.segmentInfo.adjustState.colorState.tintState.highlightColor,
            tintHighlightIntensity = clip.segmentInfo.adjustState.colorState.tintState.highlightIntensity,
            tintShadowColor = clip.segmentInfo.adjustState.colorState.tintState.shadowColor,
            tintShadowIntensity = clip.segmentInfo.adjustState.colorState.tintState.shadowIntensity,


            // --- Filter
            filterPreset = clip.segmentInfo.filter.filter,
            filterIntensity = clip.segmentInfo.filter.intensity
        )
    }

    /**
     * Type 1 yields ImageSegment. Code 0 and any unrecognised code yield VideoSegment. Both
     * branches take id from the row id and rebuild segmentInfo through toSegmentInfo.
     */
    @JvmStatic
    fun toClip(entity: MediaSegmentEntity): Clip {
        // Only the type column chooses the class; uri, originalDurationMs and the row id are
        // copied the same way in both branches. Example: a row with type 1 and id 7 becomes an
        // ImageSegment with id 7, while type 0, or an unknown 5, with id 7 becomes a VideoSegment
        // with id 7.
        return when (entity.type) {
            // Each branch calls toSegmentInfo itself, so every loaded clip gets its own newly
            // built SegmentInfo rather than one shared between clips.
            1 ->
                ImageSegment(
                    id = entity.id,
                    uri = Uri.parse(entity.uri),
                    originalDurationMs = entity.originalDurationMs,
                    segmentInfo = toSegmentInfo(entity)
                )

            else -> VideoSegment(
                id = entity.id,
                uri = Uri.parse(entity.uri),
                originalDurationMs = entity.originalDurationMs,
                segmentInfo = toSegmentInfo(entity)
            )
        }
    }
}
