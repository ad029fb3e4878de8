package app.progress;

/** CircularProgressDrawable's package-private animation step and its counters (StateAnimatorListener mode 1). */
public class RotationController {

    public float rotationCount;
    public boolean finishing;

    /** Moves the ring's arc and rotation to the point {@code t} (0..1) of one cycle. */
    public void applyTransformation(float t, RotationState ring, boolean lastFrame) {
        if (finishing || (t == 1f && !lastFrame)) {
            return;
        }
        // The arc grows to 0.8 of the ring in the first half and shrinks back to 0.01 in the second.
        ring.endTrim = ring.startingStart + 0.01f + 0.79f * Math.min(1f, t * 2f);
        ring.startTrim = ring.startingStart + 0.79f * Math.max(0f, t * 2f - 1f);
        ring.rotation = ring.startingRotation + 0.21f * t;
    }
}
