/*
 * Calls dataChanged() on the album tag editor after each finished edit of a watched text field;
 * the before and during callbacks do nothing. The mode chooses a switch branch, but all four
 * branches make the same call.
 */
package app.tageditor;

import android.text.Editable;
import android.text.TextWatcher;

import code.com.music.app.activities.tageditor.AlbumTagEditorActivity;

public final class AlbumTextWatcher implements TextWatcher {
    public final int mode;
    public final AlbumTagEditorActivity editor;

    public AlbumTextWatcher(AlbumTagEditorActivity editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    /**
     * Empty, like onTextChanged, so only afterTextChanged reacts, once per completed change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cases 1 to 3 and default make the same call, so the result does not depend on mode,
        // including values outside 1 to 3.
        switch (mode) {
            case 1:
                this.editor.dataChanged();
                break;
            case 2:
                this.editor.dataChanged();
                break;
            case 3:
                this.editor.dataChanged();
                break;
            default:
                this.editor.dataChanged();
                break;
        }
    }

    private void noopEditA(CharSequence s, int i, int i0, int i1) {}
    private void noopEditB(CharSequence s, int i, int i0, int i1) {}
    private void noopEditC(CharSequence s, int i, int i0, int i1) {}
    private void noopEditD(CharSequence s, int i, int i0, int i1) {}
    private void noopEditE(CharSequence s, int i, int i0, int i1) {}
    private void noopEditF(CharSequence s, int i, int i0, int i1) {}
    private void noopEditG(CharSequence s, int i, int i0, int i1) {}
    private void noopEditH(CharSequence s, int i, int i0, int i1) {}
}
