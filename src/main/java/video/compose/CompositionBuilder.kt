/*
 * Turns a list of clips and timed overlays into a media3 Composition. buildComposition is the
 * entry point: it stores the clips and sums their durations into totalDurationUs. It then builds
 * one main-sequence item per clip, with its clipping, the per-clip effects from buildVideoEffects
 * and an overlay effect from buildOverlayEffect. One audio-only sequence per audio overlay comes
 * from buildAudioSequences, which reads totalDurationUs and so depends on buildComposition having
 * set it for the current clips. A Presentation sized from the first clip, and scaled when a
 * quality is given, wraps the output.
 */
package video.compose

import android.util.Log
import androidx.compose.ui.unit.IntSize
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.ChannelMixingAudioProcessor
import androidx.media3.common.audio.ChannelMixingMatrix
import androidx.media3.common.C
import androidx.media3.common.audio.SpeedProvider
import androidx.media3.common.util.Size
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.effect.ScaleAndRotateTransformation
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import app.brush.ExportQuality
import app.overlay.StaticBitmapOverlay
import app.overlay.VideoFrameOverlay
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
import com.google.common.collect.ImmutableList
import editor.effects.FilterChainBuilder
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CompositionBuilder(val app: App) {
    /**
     * Holds the sum of the clips' durationMs, in the same units as the overlay start and end times
     * it is compared with. Written only by buildComposition.
     */
    var totalDurationUs: Long = 0

    // Each audio is looped silently before its start, played up to its end and looped silently until the composition ends.
    fun buildAudioSequences(audios: List<AudioOverlay>): List<EditedMediaItemSequence> {
        // An audio starting at or after the timeline's end maps to null and is removed by
        // filterNotNull, so the result can hold fewer sequences than there are audios.
        return audios.map { audio ->
            if ((audio.startTimeMs) >= totalDurationUs) return@map null
            val items = mutableListOf<EditedMediaItem>()
            // audio.step must be positive or these loops never finish. Example: step 3000, start
            // 7000, end 10000, total 12000 gives chunks of 3000, 3000 and 1000 here, then 3000,
            // then 2000, summing to 12000.
            if (audio.startTimeMs > 0) {
                // Each lead-in chunk is a fresh MediaItem of the same URI playing from position 0.
                // Only the chunk that would pass startTimeMs is clipped, to the remaining length.
                var t = 0L
                while (t < audio.startTimeMs) {
                    val mediaItemBuilder = MediaItem.Builder().setUri(audio.uri)
                    var duration = audio.step
                    if ((t + audio.step) > audio.startTimeMs) {
                        duration = audio.startTimeMs - t
                        val clip = MediaItem.ClippingConfiguration.Builder().setStartPositionMs(0).setEndPositionMs(duration).build()
                        mediaItemBuilder.setClippingConfiguration(clip)
                    }
                    // Lengths are scaled by 1000 here, so a 3000 chunk becomes 3000000. The first
                    // and third loops attach the mutedAudioProcessor list, but the middle loop does
                    // not.
                    val item = EditedMediaItem.Builder(mediaItemBuilder.build()).setDurationUs(duration * 1000)
                        .setEffects(Effects(listOf(mutedAudioProcessor()), listOf()))
                        .build()
                    items.add(item)
                    // t advances by the full step, so the log below can show more than start (9000
                    // in the example).
                    t += audio.step
                }
                Log.d("BuildCompositionUC", "buildAudioSequences: padding start ${t}")
            }
            // The audible part starts at startTimeMs, whatever value t reached in the lead-in
            // loop.
            var t = audio.startTimeMs
            // This stretch fills start up to end, capped at the total.
            while (t < audio.endTimeMs && t < totalDurationUs) {
                Log.d("BuildCompositionUC", "buildAudioSequences: 0")
                val mediaItemBuilder = MediaItem.Builder().setUri(audio.uri)
                var duration = audio.step
                // The last audible chunk is cut at whichever comes first, the audio's end or the
                // timeline's end. With t 9000, step 3000, end 10000 and total 12000, the duration
                // is 1000.
                if ((t + audio.step) > audio.endTimeMs || ((t + audio.step) > totalDurationUs)) {
                    Log.d("BuildCompositionUC", "buildAudioSequences: 2")
                    duration = min(audio.endTimeMs, totalDurationUs) - t
                    val clip = MediaItem.ClippingConfiguration.Builder().setStartPositionMs(0).setEndPositionMs(duration).build()
                    mediaItemBuilder.setClippingConfiguration(clip)
                }
                val item = EditedMediaItem.Builder(mediaItemBuilder.build()).setDurationUs(duration * 1000).build()
                items.add(item)
                // t advances by the actual duration here, so it stops exactly at min(end, total).
                t += duration
                Log.d("BuildCompositionUC", "buildAudioSequences: ${totalDurationUs} ${audio.startTimeMs} $t")
            }
            Log.d("BuildCompositionUC", "buildAudioSequences: added ${t}")
            // Trailing chunks run only when the audio ends before the timeline does. Each again
            // plays the file from 0 and is muted, so the sequence lasts as long as the clips.
            if (audio.endTimeMs < totalDurationUs) {
                t = audio.endTimeMs
                while (t < totalDurationUs) {
                    Log.d("BuildCompositionUC", "buildAudioSequences: $t")
                    val mediaItemBuilder = MediaItem.Builder().setUri(audio.uri)
                    var duration = audio.step
                    if ((t + audio.step) > totalDurationUs) {
                        duration = totalDurationUs - t
                        Log.d("BuildCompositionUC", "buildAudioSequences: x $duration")
                        val clip = MediaItem.ClippingConfiguration.Builder().setStartPositionMs(0).setEndPositionMs(duration).build()
                        mediaItemBuilder.setClippingConfiguration(clip)
                    }
                    val item = EditedMediaItem.Builder(mediaItemBuilder.build()).setDurationUs(duration * 1000)
                        .setEffects(Effects(listOf(mutedAudioProcessor()), listOf()))
                        .build()
                    items.add(item)
                    t += duration
                }
                Log.d("BuildCompositionUC", "buildAudioSequences: padded ${t}")
            }
            // An audio-only sequence: these items add sound to the output and no frames.
            EditedMediaItemSequence.withAudioFrom(items)
        }.filterNotNull()
    }

    /**
     * Collects a clip's effects from segmentInfo: flip and rotation first, then adjustment and
     * filter effects from FilterChainBuilder, then any speed change placed at the front, and
     * volume last on the audio side. Video effects apply in list order.
     */
    fun buildVideoEffects(segment: Clip): Effects {
        val videoEffects = mutableListOf<Effect>()
        val audioEffects = mutableListOf<AudioProcessor>()
        val adjustments = segment.segmentInfo
        // A horizontal flip is an x scale of -1 and a vertical flip a y scale of -1, so both
        // together give (-1, -1). Flips and rotation share one transformation, added only when at
        // least one of them is set.
        val flipped = adjustments.flipHorizontal || adjustments.flipVertical
        if (flipped || adjustments.rotationDegrees != 0f) {
            val rotationBuilder = ScaleAndRotateTransformation.Builder()
            if (flipped) {
                rotationBuilder.setScale(if (adjustments.flipHorizontal) -1f else 1f, if (adjustments.flipVertical) -1f else 1f)
            }
            if (adjustments.rotationDegrees != 0f) {
                rotationBuilder.setRotationDegrees(adjustments.rotationDegrees)
            }
            val rotationEffect = rotationBuilder.build()
            videoEffects.add(rotationEffect)
        }
        videoEffects.addAll(FilterChainBuilder.createAdjustFilters(adjustments.adjustState))
        videoEffects.addAll(FilterChainBuilder.createFilters(adjustments.filter))
        // A speed of 1 adds nothing. Any other speed goes into both lists, first, as the preview's
        // CompositionPlayer only takes a speed change made by Effects and placed there.
        if (adjustments.speed != 1f) {
            val speedChange = Effects.createExperimentalSpeedChangingEffect(object : SpeedProvider {
                override fun getSpeed(timeUs: Long) = adjustments.speed
                override fun getNextSpeedChangeTimeUs(timeUs: Long) = C.TIME_UNSET
            })
            videoEffects.add(0, speedChange.second)
            audioEffects.add(0, speedChange.first)
        }
        // 100 is neutral. The factor is soundVolume/100, so 150 applies 1.5 to all six entries.
        if (adjustments.soundVolume != 100f) {
            val volumeMixer = ChannelMixingAudioProcessor()
            // Gain matrices are registered for 1 to 6 channels, each mapped to the same count, so
            // input of any of those channel counts finds a matrix.
            for (i in 1..6) {
                val matrix = ChannelMixingMatrix.createForConstantGain(i, i)
                volumeMixer.putChannelMixingMatrix(matrix.scaleBy(adjustments.soundVolume / 100f))
            }
            audioEffects.add(volumeMixer)
        }

        // audioEffects go first and videoEffects second.
        return Effects(audioEffects, videoEffects)
    }

    fun buildOverlayEffect(index: Int, segmentDurations: List<Long>, overlays: List<Pair<Interval, OverlayPositionInfo>>, videoSize: IntSize): Effect {
        // This clip's start on the timeline is the sum of the durations before index. Durations
        // 4000, 6000 and 5000 with index 2 give 10000.
        val precedingSegmentsDuration = segmentDurations.take(index).sum()

        val itemOverlays: List<TextureOverlay> = overlays.mapNotNull { (overlay, position) ->
            when (overlay) {
                is VideoOverlay -> {
                    // Timeline bounds shift into the segment's time; when the overlay began in an
                    // earlier segment, its source start moves on by the part already shown.
                    val currentStartTimeMs = max(0, (overlay.startTimeMs - precedingSegmentsDuration))
                    val currentEndTimeMs = (overlay.endTimeMs - precedingSegmentsDuration)
                    // Example: an overlay from 8000 to 14000 with source start 0 and preceding
                    // 10000 becomes 0 to 4000 here, with source start 2000.
                    val currentOverlay = overlay.copy(startTimeMs = currentStartTimeMs, endTimeMs = currentEndTimeMs, videoStartTimeMs = overlay.videoStartTimeMs + max(0, precedingSegmentsDuration - overlay.startTimeMs), videoEndTimeMs = overlay.videoEndTimeMs)
                    // The start bound is clamped at 0. An overlay whose end shifts to 0 or below
                    // is dropped for this segment.
                    if (currentEndTimeMs > 0) VideoFrameOverlay(app, currentOverlay) else null
                }
                is TextOverlay,
                is StickerOverlay,
                is ImageOverlay -> {
                    // Example: a text overlay from 2000 to 5000 with preceding 4000 becomes 0 to
                    // 1000. With preceding 6000 its end becomes -1000, so it is dropped.
                    val currentStartTimeMs = max(0, (overlay.startTimeMs - precedingSegmentsDuration))
                    val currentEndTimeMs = (overlay.endTimeMs - precedingSegmentsDuration)
                    val currentOverlay = overlay.withBounds(currentStartTimeMs, currentEndTimeMs)
                    // videoSize is the size from readDimensions, passed on unchanged.
                    if (currentEndTimeMs > 0) StaticBitmapOverlay(app, currentOverlay, position, videoSize) else null
                }

                else -> null
            }
        }
        // One OverlayEffect per clip carries all of that clip's overlays, and it may hold none.
        return OverlayEffect(itemOverlays)
    }

    /**
     * Box width over texture width; 1080 over 1920 gives 0.5625.
     */
    fun widthScale(textureSize: Size, boxSize: Size): Float = boxSize.width.toFloat() / textureSize.width

    fun heightScale(textureSize: Size, boxSize: Size): Float = boxSize.height.toFloat() / textureSize.height

    /**
     * The smaller ratio fits the texture inside the box on both sides while keeping its aspect
     * ratio.
     */
    fun minScale(textureSize: Size, boxSize: Size): Float = min(widthScale(textureSize, boxSize), heightScale(textureSize, boxSize))

    /**
     * Maps 1 to 6 channels each to the same count with zero gain, silencing the audio while
     * keeping its channel count. Each call builds a new instance, so every padding item gets its
     * own processor.
     */
    fun mutedAudioProcessor(): AudioProcessor = ChannelMixingAudioProcessor().apply {
        for (i in 1..6) {
            val matrix = ChannelMixingMatrix.createForConstantGain(i, i)
            putChannelMixingMatrix(matrix.scaleBy(0f))
        }
    }

    /**
     * The clips from the last buildComposition call, which reads their durations from here.
     */
    var segments: List<Clip> = emptyList()

    fun buildComposition(mediaSegments: List<Clip>, overlays: List<Pair<Interval, OverlayPositionInfo>> = emptyList(), quality: ExportQuality? = null): Composition {
        // Setting segments and totalDurationUs here must happen before buildAudioSequences runs
        // further down. Clips of 4000 and 6000 give a total of 10000.
        this.segments = mediaSegments
        totalDurationUs = segments.fold(0L) { acc, media -> acc + media.durationMs }
        // Visual overlays go to every clip's overlay effect; audio overlays are split off into
        // their own sequences.
        val visualOverlays =  overlays.filter { it.first !is AudioOverlay }
        val audioOverlays = overlays.map { it.first }
            .filterIsInstance<AudioOverlay>()
        // first() throws on an empty list, so at least one clip is required. Its dimensions size
        // both the output and the static overlays.
        val baseDimensions = mediaSegments.first().readDimensions(app)
        // Without a quality, the output keeps the first clip's size and frames are scaled to fit
        // inside it.
        val presentation = if (quality == null) {
            Presentation.createForWidthAndHeight(baseDimensions.width, baseDimensions.height, Presentation.LAYOUT_SCALE_TO_FIT)
        } else {
            // Example: 1920x1080 with quality size 1080 gives scale min(0.5625, 1.0) = 0.5625, so
            // 1080x608 after rounding.
            val scale = minScale(Size(baseDimensions.width,
                baseDimensions.height), Size(quality.size, quality.size))
            val width = (baseDimensions.width * scale).roundToInt()
            val height = (baseDimensions.height * scale).roundToInt()

            Presentation.createForWidthAndHeight(width, height, Presentation.LAYOUT_SCALE_TO_FIT)
        }
        val compositionSequenceItems = mutableListOf<EditedMediaItem>()
        mediaSegments.forEachIndexed { index, media ->
            val mediaItemBuilder = MediaItem.Builder().apply {
                setUri(media.uri)
            }
            val isImage = media is ImageSegment
            if (isImage) {
                // Image clips have no length of their own, so durationMs sets how long each one
                // shows.
                mediaItemBuilder.setImageDurationMs(media.durationMs)
            } else {
                // A video clip is trimmed to timing's start and end only when timing is set;
                // otherwise the whole file plays.
                val timing = media.segmentInfo.timing
                if (timing != null) {
                    mediaItemBuilder.setClippingConfiguration(MediaItem.ClippingConfiguration.Builder().setStartPositionMs(timing.startMs).setEndPositionMs(timing.endMs).build())
                }
            }
            val mediaItem = mediaItemBuilder.build()
            // Rebuilt on each pass from segments, which buildComposition set to mediaSegments, so
            // it lists the same durations every time.
            val segmentDurations = segments.map { it.durationMs }
            val videoEffects = buildVideoEffects(media)
            val videoEffectsList = videoEffects.videoEffects.toMutableList();
            // The overlay effect is appended last, so it runs after flip, rotation and filters.
            videoEffectsList.add(buildOverlayEffect(index, segmentDurations, visualOverlays, baseDimensions))
            // Audio processors from buildVideoEffects are kept as they are; only the video list is
            // replaced, with the overlay added.
            val segmentEffects = Effects(videoEffects.audioProcessors, ImmutableList.copyOf(videoEffectsList))
            var effectBuilder = EditedMediaItem.Builder(mediaItem).setEffects(segmentEffects)
            // durationMs is scaled by 1000 to microseconds, like the audio chunks.
            effectBuilder = effectBuilder.setDurationUs(media.durationMs * 1000)
            // Image clips are rendered at a fixed 30 frames per second.
            if (isImage) effectBuilder = effectBuilder.setFrameRate(30)
            compositionSequenceItems.add(effectBuilder.build())
        }

        // The clips form the single sequence that carries both audio and video; each audio overlay
        // runs beside it as a separate sequence.
        val videoCompositionSequence = EditedMediaItemSequence.withAudioAndVideoFrom(compositionSequenceItems)
        val audioCompositionSequences = buildAudioSequences(audioOverlays)
        // The presentation is set at composition level, so it sizes the whole output rather than
        // any one clip.
        return Composition.Builder(videoCompositionSequence, *audioCompositionSequences.toTypedArray())
            .setEffects(Effects(listOf(), listOf(presentation)))
            .build()
    }

    companion object
}
