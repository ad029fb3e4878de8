/*
 * Calls dataChanged() on the song tag editor after each completed change to a watched text field;
 * beforeTextChanged and onTextChanged are empty. The mode picks one of nine switch branches, cases
 * 1 to 8 and default, and every branch makes the same call, so any mode value gives the same
 * result. The private noopEdit methods have empty bodies and no caller in this class.
 */
package app.tageditor;

import android.text.Editable;
import android.text.TextWatcher;

import code.com.music.app.activities.tageditor.SongTagEditorActivity;

public final class SongTextWatcher implements TextWatcher {
    /**
     * Only chooses which switch branch runs in afterTextChanged, and every branch makes the same
     * call.
     */
    public final int mode;
    public final SongTagEditorActivity editor;

    public SongTextWatcher(SongTagEditorActivity editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    /**
     * Nothing is recorded here, so afterTextChanged cannot compare old and new text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once per finished edit, after Android has applied the change to the Editable.
        switch(mode) {
            case 1: editor.dataChanged(); break;
            case 2: editor.dataChanged(); break;
            case 3: editor.dataChanged(); break;
            case 4: editor.dataChanged(); break;
            case 5: editor.dataChanged(); break;
            case 6: editor.dataChanged(); break;
            case 7: editor.dataChanged(); break;
            case 8: editor.dataChanged(); break;
            // Handles 0, negative values and anything above 8.
            default: editor.dataChanged(); break;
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
    private void noopEditI(CharSequence s, int i, int i0, int i1) {}
    private void noopEditJ(CharSequence s, int i, int i0, int i1) {}
    private void noopEditK(CharSequence s, int i, int i0, int i1) {}
    private void noopEditL(CharSequence s, int i, int i0, int i1) {}
    private void noopEditM(CharSequence s, int i, int i0, int i1) {}
    private void noopEditN(CharSequence s, int i, int i0, int i1) {}
    private void noopEditO(CharSequence s, int i, int i0, int i1) {}
    private void noopEditP(CharSequence s, int i, int i0, int i1) {}
    private void noopEditQ(CharSequence s, int i, int i0, int i1) {}
    private void noopEditR(CharSequence s, int i, int i0, int i1) {}
    private void noopEditS(CharSequence s, int i, int i0, int i1) {}
    private void noopEditT(CharSequence s, int i, int i0, int i1) {}
}
