/*
 * Builds 256-step tone curves from control points and uploads byte tables as GL textures one texel
 * tall, so a shader can look up a level by position. buildCurveLut produces the bytes and
 * createLutTexture takes bytes and returns the texture name. The upload makes GLES calls, so it
 * needs a current GL context on the calling thread.
 */
package editor.effects

import android.opengl.GLES20
import android.util.Log
import java.nio.ByteBuffer
import androidx.media3.common.util.GlUtil

object LutGenerator {
    // Maps each of the 256 input levels through the piecewise-linear curve.
    fun buildCurveLut(points: List<Pair<Float, Float>>): ByteArray {
        val lut = ByteArray(256)
        for (i in 0 until 256) {
            var v = i / 255f
            for (j in 0 until points.size - 1) {
                val p1 = points[j]
                val p2 = points[j + 1]
                val x1 = p1.first
                val y1 = p1.second
                val x2 = p2.first
                val y2 = p2.second
                // The first segment that contains v wins. A level outside every segment keeps its
                // own value; for example, if the points start at x 0.2, level 0 stays 0.
                if (v in x1..x2) {
                    val t = (v - x1) / (x2 - x1)
                    v = y1 + t * (y2 - y1)
                    break
                }
            }
            // The scaled value is truncated, not rounded; for example, v 0.5 gives 127.5, which is
            // stored as 127.
            lut[i] = (v * 255).toInt().coerceIn(0, 255).toByte()
        }
        return lut
    }

    fun createLutTexture(lut: ByteArray): Int {
        val texture = GlUtil.generateTexture()
        GlUtil.checkGlError()
        // GL_LINEAR blends neighbouring entries when a lookup falls between texel centres.
        GlUtil.bindTexture(GLES20.GL_TEXTURE_2D, texture, GLES20.GL_LINEAR)
        GlUtil.checkGlError()
        val buffer = ByteBuffer.wrap(lut)
        Log.d("TAG", "createLUTTexture: $texture")
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            GLES20.GL_RGB,
            256,
            1,
            0,
            GLES20.GL_RGB,
            GLES20.GL_UNSIGNED_BYTE,
            buffer
        )
        GlUtil.checkGlError()
        return texture
    }
}
