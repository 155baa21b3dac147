package video.compose

import android.util.Log
import androidx.media3.effect.m_2
import app.brush.BrushInfo
import app.geometry.unpackHeight
import app.geometry.unpackWidth
import app.overlay2.StaticBitmapOverlay
import app.overlay2.VideoFrameOverlay
import app.segment.Clip
import app.segment.ImageSegment
import app.timing.AudioOverlay
import app.timing.ImageOverlay
import app.timing.Interval
import app.timing.OverlayPositionInfo
import app.timing.StickerOverlay
import app.timing.TextOverlay
import app.timing.VideoOverlay
import com.elrino.video.platform.app.App
import editor.effects.FilterChainBuilder
import p7.o_2
import p7.z_2
import q7.f_2
import q7.g_2
import q7.i_2
import s7.e0_2
import w7.b2_2
import w7.g2_2
import w7.p2_2
import z9.f0_2
import z9.g0_2
import z9.h0_2
import z9.k_2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CompositionBuilder(val app: App) {
    /**
     * buildComposition sets this to the sum of segment durationMs. buildAudioSequences reads it,
     * so it only holds a real value after buildComposition has started.
     */
    var totalDurationUs: Long = 0

    // Each audio is looped silently before its start, played up to its end and looped silently until the composition ends.
    fun buildAudioSequences(audios: List<AudioOverlay>): List<g0_2> {
        return audios.map { audio ->
            if ((audio.startTimeMs) >= totalDurationUs) return@map null
            val items = mutableListOf<f0_2>()
            // audio.step must be positive or these loops never finish. Example: step 3000, start
            // 7000, end 10000, total 12000 gives chunks of 3000, 3000 and 1000 here, then 3000,
            // then 2000, summing to 12000.
            if (audio.startTimeMs > 0) {
                var t = 0L
                while (t < audio.startTimeMs) {
                    val mediaItemBuilder = z_2.c_2().i(audio.uri)
                    var duration = audio.step
                    // Only a chunk cut short by its boundary gets the 0..duration setting. Full
                    // chunks use the whole step.
                    if ((t + audio.step) > audio.startTimeMs) {
                        duration = audio.startTimeMs - t
                        val clip = z_2.d_2.a_2().j(0).h(duration).f()
                        mediaItemBuilder.b(clip)
                    }
                    // Lengths are scaled by 1000 here, so a 3000 chunk becomes 3000000. The first
                    // and third loops attach the emptyColorMatrix list, but the middle loop does
                    // not.
                    val item = f0_2.b_2(mediaItemBuilder.a()).b(duration * 1000)
                        .c(h0_2(listOf(emptyColorMatrix()), listOf()))
                        .a()
                    items.add(item)
                    // t advances by the full step, so the log below can show more than end (9000
                    // in the example).
                    t += audio.step
                }
                Log.d("BuildCompositionUC", "buildAudioSequences: padding start ${t}")
            }
            var t = audio.startTimeMs
            // This stretch fills end up to start, capped at the total.
            while (t < audio.endTimeMs && t < totalDurationUs) {
                Log.d("BuildCompositionUC", "buildAudioSequences: 0")
                val mediaItemBuilder = z_2.c_2().i(audio.uri)
                var duration = audio.step
                if ((t + audio.step) > audio.endTimeMs || ((t + audio.step) > totalDurationUs)) {
                    Log.d("BuildCompositionUC", "buildAudioSequences: 2")
                    duration = min(audio.endTimeMs, totalDurationUs) - t
                    val clip = z_2.d_2.a_2().j(0).h(duration).f()
                    mediaItemBuilder.b(clip)
                }
                val item = f0_2.b_2(mediaItemBuilder.a()).b(duration * 1000).a()
                items.add(item)
                t += duration
                Log.d("BuildCompositionUC", "buildAudioSequences: ${totalDurationUs} ${audio.startTimeMs} $t")
            }
            Log.d("BuildCompositionUC", "buildAudioSequences: added ${t}")
            if (audio.endTimeMs < totalDurationUs) {
                t = audio.endTimeMs
                while (t < totalDurationUs) {
                    Log.d("BuildCompositionUC", "buildAudioSequences: $t")
                    val mediaItemBuilder = z_2.c_2().i(audio.uri)
                    var duration = audio.step
                    if ((t + audio.step) > totalDurationUs) {
                        duration = totalDurationUs - t
                        Log.d("BuildCompositionUC", "buildAudioSequences: x $duration")
                        val clip = z_2.d_2.a_2().j(0).h(duration).f()
                        mediaItemBuilder.b(clip)
                    }
                    val item = f0_2.b_2(mediaItemBuilder.a()).b(duration * 1000)
                        .c(h0_2(listOf(emptyColorMatrix()), listOf()))
                        .a()
                    items.add(item)
                    t += duration
                }
                Log.d("BuildCompositionUC", "buildAudioSequences: padded ${t}")
            }
            g0_2(items)
        }.filterNotNull().take(1)
    }

    fun buildVideoEffects(segment: Clip): h0_2 {
        val videoEffects = mutableListOf<o_2>()
        val filterEffects = mutableListOf<q7.c_2>()
        val adjustments = segment.adjustments
        // Flip and rotation share one effect, built only when either is set, and it goes ahead of
        // the adjust and filter effects.
        if (adjustments.flipped || adjustments.rotation != 0f) {
            val rotationBuilder = m_2.b_2()
            if (adjustments.flipped) {
                rotationBuilder.c(-1f, 1f)
            }
            if (adjustments.rotation != 0f) {
                rotationBuilder.b(adjustments.rotation)
            }
            val rotationEffect = rotationBuilder.a()
            videoEffects.add(rotationEffect)
        }
        videoEffects.addAll(FilterChainBuilder.buildAdjustEffects(adjustments.adjustSettings))
        videoEffects.addAll(FilterChainBuilder.buildFilterEffects(adjustments.filterSettings))
        // A speed of 1 adds nothing. Any other speed goes into both lists.
        if (adjustments.speed != 1f) {
            videoEffects.add(p2_2(adjustments.speed))
            filterEffects.add(i_2().apply {
                h(adjustments.speed)
            })
        }
        // 100 is neutral. The factor is brightness/100, so 150 applies 1.5 to all six entries.
        if (adjustments.brightness != 100f) {
            val colorMatrix = f_2()
            for (i in 1..6) {
                val matrix = g_2.b(i, i)
                colorMatrix.i(matrix.k(adjustments.brightness / 100f))
            }
            filterEffects.add(colorMatrix)
        }

        // filterEffects go first and videoEffects second.
        return h0_2(filterEffects, videoEffects)
    }

    fun buildOverlayEffect(index: Int, segmentDurations: List<Long>, overlays: List<Pair<Interval, OverlayPositionInfo>>, videoSize: Long): o_2 {
        // Example: durations 4000, 6000 and 5000 with index 2 give 10000. Overlay bounds are
        // shifted back by this amount into the segment's own time.
        val precedingSegmentsDuration = segmentDurations.take(index).sum()

        val itemOverlays: List<w7.c_2> = overlays.mapNotNull { (overlay, position) ->
            when (overlay) {
                is VideoOverlay -> {
                    val currentStartTimeUs = max(0, (overlay.videoStartTimeMs - precedingSegmentsDuration))
                    val currentEndTimeMs = (overlay.videoEndTimeMs - precedingSegmentsDuration)
                    val currentOverlay = overlay.copy(startTimeMs = currentStartTimeUs, endTimeMs = currentEndTimeMs, videoStartTimeMs = precedingSegmentsDuration - overlay.startTimeMs, videoEndTimeMs = overlay.videoEndTimeMs)
                    // The first shifted bound is clamped at 0. An overlay whose bound passed as
                    // the end shifts to 0 or below is dropped for this segment.
                    if (currentEndTimeMs > 0) VideoFrameOverlay(app, currentOverlay) else null
                }
                is TextOverlay,
                is StickerOverlay,
                is ImageOverlay -> {
                    val currentStartTimeUs = max(0, (overlay.startTimeMs - precedingSegmentsDuration))
                    val currentEndTimeMs = (overlay.endTimeMs - precedingSegmentsDuration)
                    val currentOverlay = overlay.withBounds(currentStartTimeUs, currentEndTimeMs)
                    // videoSize is the packed value from readDimensions, passed on unchanged.
                    if (currentEndTimeMs > 0) StaticBitmapOverlay(app, currentOverlay, position, videoSize, null) else null
                }

                else -> null
            }
        }
        return b2_2(itemOverlays)
    }

    fun widthScale(textureSize: e0_2, boxSize: e0_2): Float = boxSize.b().toFloat() / textureSize.b()

    fun heightScale(textureSize: e0_2, boxSize: e0_2): Float = boxSize.a().toFloat() / textureSize.a()

    /**
     * Each scale is box over texture per axis. Taking the smaller keeps both axes within the box.
     * A zero texture axis gives Infinity.
     */
    fun minScale(textureSize: e0_2, boxSize: e0_2): Float = min(widthScale(textureSize, boxSize), heightScale(textureSize, boxSize))

    /**
     * Same loop as the brightness step, but with factor 0.
     */
    fun emptyColorMatrix(): q7.c_2 = f_2().apply {
        for (i in 1..6) {
            val matrix = g_2.b(i, i)
            this.i(matrix.k(0f))
        }
    }

    var segments: List<Clip> = emptyList()

    fun buildComposition(mediaSegments: List<Clip>, overlays: List<Pair<Interval, OverlayPositionInfo>> = emptyList(), brush: BrushInfo? = null): k_2 {
        // segments and totalDurationUs must be set before the overlay and audio builders below
        // read them.
        this.segments = mediaSegments
        totalDurationUs = segments.fold(0L) { acc, media -> acc + media.durationMs }
        // Non-audio overlays go to every segment's overlay effect, and audio overlays go to
        // buildAudioSequences.
        val excludedAudios =  overlays.filter { it.first !is AudioOverlay }
        val excludedAudios2 = overlays.map { it.first }
        val supportedAudios = excludedAudios2
            .filterIsInstance<AudioOverlay>()
        // The first segment sets the output dimensions for all segments, so an empty list throws
        // here.
        val baseDimensions = mediaSegments.first().readDimensions(app)
        val imaging = if (brush == null) {
            g2_2.i(baseDimensions.unpackWidth(), baseDimensions.unpackHeight(), 0)
        } else {
            // Example: 1920x1080 with brush size 1080 gives scale min(0.5625, 1.0) = 0.5625, so
            // 1080x608 after rounding.
            val scale = minScale(e0_2(baseDimensions.unpackWidth(),
                baseDimensions.unpackHeight()), e0_2(brush.size, brush.size))
            val width = (baseDimensions.unpackWidth() * scale).roundToInt()
            val height = (baseDimensions.unpackHeight() * scale).roundToInt()

            val imaging2 = g2_2.i(width, height, 0)
            imaging2
        }
        val compositionSequenceItems = mutableListOf<f0_2>()
        mediaSegments.forEachIndexed { index, media ->
            val mediaItemBuilder = z_2.c_2().apply {
                i(media.uri)
            }
            val isImage = media is ImageSegment
            // Images get their durationMs directly. Videos are trimmed only when timing is set.
            if (isImage) {
                mediaItemBuilder.c(media.durationMs)
            } else {
                val timing = media.adjustments.timing
                if (timing != null) {
                    mediaItemBuilder.b(z_2.d_2.a_2().j(timing.startMs).h(timing.endMs).f())
                }
            }
            val mediaItem = mediaItemBuilder.a()
            val segmentDurations = segments.map { it.durationMs }
            val videoEffects = buildVideoEffects(media)
            val videoEffectsList = videoEffects.b.toMutableList();
            videoEffectsList.add(buildOverlayEffect(index, segmentDurations, excludedAudios, baseDimensions))
            val videoEffects2 = h0_2(videoEffects.a, mk.z_2.r(videoEffectsList))
            var effectBuilder = f0_2.b_2(mediaItem).c(videoEffects2)
            // durationSec is scaled by 1000 here, while the audio chunks scale milliseconds.
            effectBuilder = effectBuilder.b(media.durationSec * 1000)
            if (isImage) effectBuilder = effectBuilder.d(30)
            compositionSequenceItems.add(effectBuilder.a())
        }

        val videoCompositionSequence = g0_2(compositionSequenceItems)
        val audioCompositionSequences = buildAudioSequences(supportedAudios)
        return k_2.b_2(videoCompositionSequence, *audioCompositionSequences.toTypedArray())
            .b(h0_2(listOf(), listOf(imaging)))
            .a()
    }

    companion object
}
