/*
 * Turns a keyframe list into a Lottie keyframe animation whose type is picked by kind2: each call
 * to createAdapter builds a new animation over the superclass field b cast to List.
 */
package app.typetoken;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

import com.google.common.reflect.v_2;

import java.util.List;

public final class ParserTypeToken extends v_2 {
    public final int kind2;

    public ParserTypeToken(List list, int i) {
        // The superclass always receives kind 2 here; the caller's selector goes only into kind2.
        super(list, 2);
        this.kind2 = i;
    }

    @Override
    public final BaseKeyframeAnimation createAdapter() {
        int i = this.kind2;
        // Whatever the superclass holds in b is cast to List; for example kind2 3 wraps it in a
        // new PointKeyframeAnimation.
        List items = (List) this.b;
        switch (i) {
            case 0:
                return new ColorKeyframeAnimation(items);
            case 1:
                return new GradientColorKeyframeAnimation(items);
            case 2:
                return new IntegerKeyframeAnimation(items);
            case 3:
                return new PointKeyframeAnimation(items);
            case 4:
                return new ScaleKeyframeAnimation(items);
            case 5:
                return new ShapeKeyframeAnimation(items);
            // Any kind2 other than 0 to 5 builds a TextKeyframeAnimation.
            default:
                return new TextKeyframeAnimation(items);
        }
    }
}
