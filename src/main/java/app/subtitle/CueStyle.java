/*
 * Immutable layout record for one subtitle region, fixed at construction with no defaults or
 * checks. Several float values travel with an int that tells how to read them, as Media3's Cue
 * pairs line with lineType and textSize with textSizeType.
 */
package app.subtitle;

/** Media3's package-private TtmlRegion: where and how a region's cues are laid out. */
public final class CueStyle {
    public final float position;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float width;
    public final float height;
    public final int textSizeType;
    public final float textSize;
    public final int verticalType;

    public CueStyle(float position, float line, int lineType, int lineAnchor, float width, float height, int textSizeType, float textSize, int verticalType) {
        this.position = position;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.width = width;
        this.height = height;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
    }
}
