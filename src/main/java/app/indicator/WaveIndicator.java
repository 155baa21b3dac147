/*
 * Animates five bars that stretch vertically one after another. createChildren delays each bar's
 * start, onBoundsChange spaces the bars across a square area, and each Bar's animator pulses its
 * vertical scale.
 */
package app.indicator;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import app.animation.AnimatorBuilder;
import app.drawable.ShapeSprite;
import app.drawable.Sprite;
import app.drawable.SpriteGroup;

public class WaveIndicator extends SpriteGroup {


    @Override
    public Sprite[] createChildren() {
        Bar bars[] = new Bar[5];
        for (int i = 0; i < 5; i++) {
            Bar bar = new Bar();
            bars[i] = bar;
            //each bar lags the previous one by 100 millis
            bar.setAnimationDelay(i * 100 + 600);
        }
        return bars;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The parent receives the unclipped bounds. Only the bar layout below uses the square from
        // clipSquare.
        super.onBoundsChange(bounds);
        final Rect finalBounds = clipSquare(bounds);
        //divide the bounds into 5 sectors
        final int SECTORS = 5;
        // For a 100-wide square, sectorWidth is 20 and rectWidth is 12. So bar 0 spans 4 to 16 and
        // bar 4 spans 84 to 96, each at full height.
        final int sectorWidth = finalBounds.width() / getChildCount();
        //draw bars with width 3/5 of sector
        final int rectWidth = (finalBounds.width() / SECTORS) * 3 / 5;

        for (int i = 0; i < getChildCount(); i++) {
            final Sprite iv = getChildAt(i);
            //position each bar inside its own sector
            final int left = finalBounds.left + i * sectorWidth + (sectorWidth / 5);
            final int top = finalBounds.top;
            final int right = left + rectWidth;
            final int bottom = finalBounds.bottom;
            iv.setDrawBounds(left, top, right, bottom);
        }
    }


    public class Bar extends ShapeSprite {
        public Bar() {
            // Uses the same 0.4 scale as the first keyframe.
            setScaleY(0.4f);
        }

        @Override
        public ValueAnimator createAnimator() {
            return new AnimatorBuilder(this)
                    //scaling
                    .scaleY(new float[]{0f, 0.2f, 0.4f, 1},
                            new Float[]{0.4f, 1f, 0.4f, 0.4f})
                    .duration(1200) //our whole animation cycle would complete under 1200 millis
                    .easeInOut(new float[]{0f, 0.2f, 0.4f, 1})
                    .build();

        }
    }
}
