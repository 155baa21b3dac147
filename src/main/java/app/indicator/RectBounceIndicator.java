/*
 * Animates two square segments that travel around the corners of a square area, turning and
 * resizing as they go. createChildren makes the two segments with phases 0 and 3. onBoundsChange
 * gives both the same top-left box, and each Segment's animator moves it from there.
 */
package app.indicator;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import app.animation.AnimatorBuilder;
import app.drawable.ShapeSprite;
import app.drawable.Sprite;
import app.drawable.SpriteGroup;

public class RectBounceIndicator extends SpriteGroup {
    @Override
    public void setChildren(Sprite... animators) {
        super.setChildren(animators);
    }

    @Override
    public Sprite[] createChildren() {
        return new Sprite[]{
                new Segment(0),
                new Segment(3),
        };
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        Rect finalBounds = clipSquare(bounds);
        super.onBoundsChange(finalBounds);

        // Every child gets the same box: a quarter of the clipped width and height, anchored at
        // its top-left. For a 200 by 200 square at 0,0, that box is 0,0 to 50,50.
        for (int i = 0; i < getChildCount(); i++) {
            Sprite iv = getChildAt(i);
            int left = finalBounds.left;
            int top = finalBounds.top;
            int right = left + finalBounds.width() / 4;
            int bottom = top + finalBounds.height() / 4;
            iv.setDrawBounds(left, top, right, bottom);
        }
    }
    public class Segment extends ShapeSprite {


        public int phase;

        public Segment(int phase) {
            this.phase = phase;
        }
        @Override
        public ValueAnimator createAnimator() {
            // The keyframes visit top-left, top-right, bottom-right and bottom-left in turn. Scale
            // drops to half at 0.25 and 0.75. Rotation steps from -179 to -180 between 0.5 and
            // 0.51.
            float fractions[] = new float[]{0, 0.25f, 0.5f, 0.51f, 0.75f, 1};
            AnimatorBuilder builder = new AnimatorBuilder(this)
                    .rotate(fractions, 0, -90, -179, -180, -270, -360)
                    .translateXPercentage(fractions, new Float[]{0f, 0.75f, 0.75f, 0.75f, 0f, 0f})
                    .translateYPercentage(fractions, new Float[]{0f, 0f, 0.75f, 0.75f, 0.75f, 0f})
                    .scale(fractions, new Float[]{1f, 0.5f, 1f, 1f, 0.5f, 1f})
                    .duration(1800) //total time of one animation cycle in milliseconds
                    .easeInOut(fractions);
            // The two segments differ only in this phase value, which is handed to startFrame
            // before building.
            builder.startFrame(phase);
            return builder.build();
        }
    }

}
