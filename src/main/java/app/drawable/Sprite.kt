/*
 * Draws the parts of a loading indicator that animate by changing their transform fields. A
 * sprite's animator changes scale, rotation or offset and invalidates the sprite. draw then
 * applies those fields around drawBounds before drawSelf paints. ShapeSprite fills a rectangle
 * with its colour. SpriteGroup holds child sprites, gives them its bounds, forwards their redraw
 * requests to its own callback, and starts, stops and draws them after itself. setDrawBounds has
 * to be called before drawing, because drawBounds starts empty and every transform is measured
 * against it.
 */
package app.drawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * An animated drawable part of a loading indicator: it draws itself in drawBounds, moved, scaled
 * and rotated by the properties its animator (from createAnimator) changes.
 */
abstract class Sprite : Drawable(), Animatable {
    var scale = 1f
    var scaleX = 1f
    var scaleY = 1f
    var rotate = 0f
    var translateXPercentage = 0f
    var translateYPercentage = 0f
    var animationDelay = 0
    var color = Color.WHITE
    protected val drawBounds = Rect()
    private var animator: ValueAnimator? = null

    abstract fun createAnimator(): ValueAnimator?

    fun setDrawBounds(left: Int, top: Int, right: Int, bottom: Int) {
        drawBounds.set(left, top, right, bottom)
    }

    protected open fun drawSelf(canvas: Canvas) {
    }

    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        // Offsets are fractions of the draw size: a 200px-wide rect with translateXPercentage 0.25
        // shifts right by 50px.
        canvas.translate(drawBounds.width() * translateXPercentage, drawBounds.height() * translateYPercentage)
        // scale multiplies both axis factors, so scale 0.5 with scaleX 2 leaves the width
        // unchanged; the pivot is the rect's centre.
        canvas.scale(scale * scaleX, scale * scaleY, drawBounds.exactCenterX(), drawBounds.exactCenterY())
        canvas.rotate(rotate, drawBounds.exactCenterX(), drawBounds.exactCenterY())
        drawSelf(canvas)
        // Restoring to the saved count undoes these transforms, so the next sprite drawn on this
        // canvas starts untransformed.
        canvas.restoreToCount(count)
    }

    override fun start() {
        // An existing animator is kept, so repeated start calls never stack update listeners or
        // restart it.
        if (animator != null) return
        animator = createAnimator()?.also {
            it.startDelay = animationDelay.toLong()
            // Each animation frame invalidates the drawable, so draw runs again with whatever
            // fields the animator has changed.
            it.addUpdateListener { invalidateSelf() }
            it.start()
        }
    }

    override fun stop() {
        // Clearing the reference lets the next start build a fresh animator from createAnimator.
        animator?.end()
        animator = null
    }

    override fun isRunning(): Boolean = animator?.isRunning == true

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** A sprite that fills its draw bounds with its colour. */
abstract class ShapeSprite : Sprite() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawSelf(canvas: Canvas) {
        paint.color = color
        canvas.drawRect(drawBounds, paint)
    }
}

/** A sprite made of the child sprites createChildren gives; they share its bounds and run together. */
abstract class SpriteGroup : Sprite() {
    /**
     * Declared before the init block, so this empty initializer runs first and the children set in
     * init are kept.
     */
    private var children: Array<out Sprite> = emptyArray()

    init {
        setChildren(*createChildren())
    }

    abstract fun createChildren(): Array<Sprite>

    open fun setChildren(vararg animators: Sprite) {
        children = animators
        // Each child's invalidate and schedule requests are passed up through the group, so
        // whatever hosts the group redraws it.
        animators.forEach { it.callback = object : Callback {
            override fun invalidateDrawable(who: Drawable) = invalidateSelf()
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)
            override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
        } }
    }

    fun getChildCount(): Int = children.size

    fun getChildAt(index: Int): Sprite = children[index]

    /** The largest square centred in the rect. */
    fun clipSquare(rect: Rect): Rect {
        val size = minOf(rect.width(), rect.height())
        // For a 200x100 rect at the origin, size is 100, giving left 50 and top 0, so the result
        // is Rect(50, 0, 150, 100).
        val left = rect.centerX() - size / 2
        val top = rect.centerY() - size / 2
        return Rect(left, top, left + size, top + size)
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Children get the same Drawable bounds; their drawBounds stay as they were set.
        children.forEach { it.bounds = bounds }
    }

    override fun createAnimator(): ValueAnimator? = null

    override fun draw(canvas: Canvas) {
        // super.draw restores the canvas before the children draw, so the group's own transform
        // fields do not move them.
        super.draw(canvas)
        children.forEach { it.draw(canvas) }
    }

    override fun start() {
        super.start()
        children.forEach { it.start() }
    }

    override fun stop() {
        super.stop()
        children.forEach { it.stop() }
    }

    /**
     * createAnimator returns null, so the group never holds an animator and this effectively
     * reports whether any child is animating.
     */
    override fun isRunning(): Boolean = children.any { it.isRunning } || super.isRunning()
}
