/*
 * Turns an edit's filter and adjustment settings into a list of Media3 GlEffect objects for a GPU
 * video pipeline. createFilters gates on the chosen filter and its intensity, then hands the
 * AdjustState from buildAdjustments to createAdjustFilters. createAdjustFilters adds at most one
 * entry per control group, and at most two for curves. Each entry is an anonymous GlEffect that
 * keeps a reference to adjustState. The pipeline later calls toGlShaderProgram with its own
 * Context and HDR flag to get the shader program. No state is kept in the object itself between
 * calls.
 */
package editor.effects

import android.content.Context
import androidx.media3.effect.GlEffect
import androidx.media3.effect.GlShaderProgram
import app.colortint.AdjustState
import app.colortint.ColorCurvesState
import app.colortint.ColorHslState
import app.colortint.ColorTintState
import model.DustBackground
import app.filter.FilterState

object FilterChainBuilder {

    /**
     * The intensity is only compared with 0 here; its value is never passed on to the effects, so
     * any non-zero intensity gives the same list.
     */
    fun createFilters(filterState: FilterState): List<GlEffect> {
        if (filterState.filter != null && filterState.intensity != 0f) {
            val renders = mutableListOf<GlEffect>()
            // A null from buildAdjustments returns an empty list just as a missing filter does, so
            // the caller cannot tell the two cases apart.
            val adjustState = filterState.buildAdjustments() ?: return emptyList()
            renders.addAll(createAdjustFilters(adjustState))
            return renders
        }
        return emptyList()
    }


    /**
     * Each control at its neutral value is skipped, so an untouched state gives an empty list.
     * Slider values are divided by 100 before reaching the effect, e.g. exposure 50 becomes 0.5
     * and -100 becomes -1. The returned list keeps the order of these checks, so moving a block
     * changes the order of the list. Each effect is created inside toGlShaderProgram() rather than here, so every
     * call builds a new effect from the captured adjustState.
     */
    fun createAdjustFilters(adjustState: AdjustState): List<GlEffect> {
        val filters = mutableListOf<GlEffect>()
        // filter adjust
        if (adjustState.exposure != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return ExposureEffect(context, useHdr, adjustState.exposure / 100f)
                }
            })
        }
        if (adjustState.contrast != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return ContrastEffect(context, useHdr, adjustState.contrast / 100f)
                }
            })
        }
        if (adjustState.brightness != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    // Kotlin gives a Float for a Float divided by the Int 100, so this matches the
                    // 100f used by the other controls.
                    return BrightnessEffect(context, useHdr, adjustState.brightness / 100)
                }
            })
        }
        if (adjustState.lux != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    // Lux drives SaturationFadeEffect, which is a separate entry from the
                    // saturation control just below; both can be present at once.
                    return SaturationFadeEffect(context, useHdr, adjustState.lux / 100f)
                }
            })
        }
        if (adjustState.saturation != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return SaturationEffect(context, useHdr, adjustState.saturation / 100f)
                }
            })
        }
        if (adjustState.warmth != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return WarmthEffect(context, useHdr, adjustState.warmth / 100f)
                }
            })
        }

        //filter color
        if (adjustState.colorState.hslState != ColorHslState()) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return HslEffect(context, useHdr, adjustState.colorState.hslState)
                }
            })
        }
        // When the curves equal a default ColorCurvesState, both blocks below are skipped;
        // otherwise the luminance curve and the channel curves are checked on their own, so zero,
        // one or two RgbCurvesEffect entries are added.
        if (adjustState.colorState.curves != ColorCurvesState()) {
            if (adjustState.colorState.curves.blackWhiteCurvePoints != ColorCurvesState.defaultPoints) {
                // The single black-white curve is passed as the red, green and blue curve alike,
                // so all three channels get the same mapping.
                filters.add(object : GlEffect {
                    override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                        return RgbCurvesEffect(
                            context, useHdr,
                            adjustState.colorState.curves.blackWhiteCurvePoints,
                            adjustState.colorState.curves.blackWhiteCurvePoints,
                            adjustState.colorState.curves.blackWhiteCurvePoints
                        )
                    }
                })
            }
            // One changed channel is enough to add this entry. For example, if only red is edited,
            // the default green and blue points are still passed along with the red points.
            if (adjustState.colorState.curves.redCurvePoints != ColorCurvesState.defaultPoints
                || adjustState.colorState.curves.greenCurvePoints != ColorCurvesState.defaultPoints
                || adjustState.colorState.curves.blueCurvePoints != ColorCurvesState.defaultPoints
            ) {
                filters.add(object : GlEffect {
                    override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                        return RgbCurvesEffect(
                            context, useHdr,
                            adjustState.colorState.curves.redCurvePoints,
                            adjustState.colorState.curves.greenCurvePoints,
                            adjustState.colorState.curves.blueCurvePoints
                        )
                    }
                })
            }
        }
        // This is colorState.tintState, a ColorTintState. It is unrelated to the numeric
        // adjustState.tint handled below.
        if (adjustState.colorState.tintState != ColorTintState()) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return ColorGradingEffect(context, useHdr, adjustState.colorState.tintState)
                }
            })
        }
        // filter effect
        if (adjustState.highlight != 0f || adjustState.shadow != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return SplitToneEffect(context, useHdr, adjustState.shadow / 100f, adjustState.highlight / 100f)
                }
            })
        }
        if (adjustState.sharpness != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return SharpnessEffect(context, useHdr, adjustState.sharpness / 100f)
                }
            })
        }
        if (adjustState.vibrance != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return VibranceEffect(context, useHdr, adjustState.vibrance / 100f)
                }
            })
        }
        if (adjustState.grain != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return GrainEffect(context, useHdr, adjustState.grain / 100f)
                }
            })
        }
        // Both a chosen background and a non-zero amount are needed; for example, dustValue 30
        // with DustBackground.None adds nothing.
        if (adjustState.dustBackground != DustBackground.None && adjustState.dustValue != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return DustOverlayEffect(context, useHdr, adjustState.dustBackground, adjustState.dustValue / 100f)
                }
            })
        }
        if (adjustState.tint != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return TintEffect(context, useHdr, adjustState.tint / 100f)
                }
            })
        }
        if (adjustState.fade != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return FadeEffect(context, useHdr, adjustState.fade / 100f)
                }
            })
        }
        // Vignette is checked last, so when present it is always the final entry of the returned
        // list.
        if (adjustState.vignette != 0f) {
            filters.add(object : GlEffect {
                override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
                    return VignetteEffect(context, useHdr, adjustState.vignette / 100f)
                }
            })
        }
        return filters
    }
}
