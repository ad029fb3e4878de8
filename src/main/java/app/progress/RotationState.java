package app.progress;

/** The ring state of androidx CircularProgressDrawable (its package-private Ring): trims, rotation, colours. */
public final class RotationState {

    public float startTrim;
    public float endTrim;
    public float rotation;
    public float startingStart;
    public float startingEnd;
    public float startingRotation;
    public int[] colors;
    public int colorIndex;
    public boolean showArrow;

    public void setColorIndex(int index) {
        colorIndex = index;
    }
}
