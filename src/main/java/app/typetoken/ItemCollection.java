/*
 * Contract for a keyframe list that reports emptiness and builds its own animation.
 */
package app.typetoken;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface ItemCollection {
    BaseKeyframeAnimation createAdapter();
    boolean isEmpty();

    List getItems();
}
