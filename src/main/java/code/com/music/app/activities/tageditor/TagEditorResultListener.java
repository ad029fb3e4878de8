package code.com.music.app.activities.tageditor;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.List;

import f.a_2;

import mi.c0_2;

import y6.b_2;
import y6.c_2;

public final class TagEditorResultListener implements a_2 {
    public final AbsTagEditorActivity activity;

    public TagEditorResultListener(AbsTagEditorActivity absTagEditorActivity) {
        this.activity = absTagEditorActivity;
    }

    @Override
    public final void a(Object obj) {
        try {
            int i = AbsTagEditorActivity.classFlags;
            AbsTagEditorActivity absTagEditorActivity = this.activity;
            ActivityResult activityResult = (ActivityResult) obj;
            // -1 is Activity.RESULT_OK; any other result skips both the copy and the write
            // coroutine.
            if (activityResult.X == -1) {
                List<Uri> uriFiles = absTagEditorActivity.getFileUris();
                List<File> list = absTagEditorActivity.cacheFiles;
                // Files pair with URIs by index, so counts must match; on a mismatch nothing is
                // copied, yet the coroutine below still runs.
                if (list.size() == uriFiles.size()) {
                    int size = list.size();
                    for (int idx = 0; idx < size; idx++) {
                        OutputStream openOutputStream = absTagEditorActivity.getContentResolver().openOutputStream(uriFiles.get(idx));
                        // A null stream from the resolver skips that file silently.
                        if (openOutputStream != null) {
                            try {
                                // Each input closes before its output, through close() on success
                                // or through b_2.b with the error before rethrowing.
                                FileInputStream fileInputStream = new FileInputStream(list.get(idx));
                                try {
                                    c_2.b(fileInputStream, openOutputStream);
                                } catch (Throwable th) {
                                    b_2.b(fileInputStream, th);
                                    throw th;
                                }
                                fileInputStream.close();
                            } catch (Throwable th) {
                                b_2.b(openOutputStream, th);
                                throw th;
                            }
                            openOutputStream.close();
                        }
                    }
                }
                c0_2.s(LifecycleOwnerKt.getLifecycleScope(absTagEditorActivity), null, null, new AbsTagEditorActivity$writeToFiles$2(absTagEditorActivity, null), 3);
            }
        } catch (Throwable th) {
            // Any failure, including an IOException from opening or copying, leaves the callback
            // unwrapped; files copied before it stay written.
            throw rethrow(th);
        }
    }

    // Passes checked exceptions through unchanged, as the callback cannot declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
