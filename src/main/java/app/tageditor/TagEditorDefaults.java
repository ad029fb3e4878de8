/*
 * Holds one shared TagEditorOptions, created when the class first loads.
 */
package app.tageditor;

import code.com.music.app.activities.tageditor.TagEditorOptions;

public abstract class TagEditorDefaults {
    public static final TagEditorOptions instance = new TagEditorOptions();
}
