package app.typetoken;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import com.google.common.reflect.v_2;

import java.util.List;

public final class ListTypeToken extends v_2 {

    /**
     * Always builds a FloatKeyframeAnimation; the kind passed to the constructor is not read here.
     */
    @Override
    public final FloatKeyframeAnimation createAdapter() {
        return new FloatKeyframeAnimation((List) b);
    }

    public ListTypeToken(Object source, int kind) {
        super(source, kind);
    }
}
