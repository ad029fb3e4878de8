/*
 * When the launched activity reports success, copies each cached file over the content URI at the
 * same list index, then launches the activity's writeToFiles coroutine in its lifecycle scope. Any
 * throwable from opening, copying or closing leaves the callback unchanged through rethrow, and in
 * that case the coroutine is not launched.
 */
package code.com.music.app.activities.tageditor;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.List;

import androidx.activity.result.ActivityResultCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class TagEditorResultListener implements ActivityResultCallback<Object> {
    public final AbsTagEditorActivity activity;

    public TagEditorResultListener(AbsTagEditorActivity absTagEditorActivity) {
        this.activity = absTagEditorActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            int i = AbsTagEditorActivity.classFlags;
            AbsTagEditorActivity absTagEditorActivity = this.activity;
            ActivityResult activityResult = (ActivityResult) obj;
            // -1 is Activity.RESULT_OK; any other result, such as a cancel, does nothing.
            if (activityResult.getResultCode() == -1) {
                List<Uri> uriFiles = absTagEditorActivity.getFileUris();
                List<File> list = absTagEditorActivity.cacheFiles;
                // Files and URIs are paired by index, so copying runs only when both lists have
                // equal length; on a mismatch nothing is copied but the coroutine still launches.
                if (list.size() == uriFiles.size()) {
                    int size = list.size();
                    for (int idx = 0; idx < size; idx++) {
                        OutputStream openOutputStream = absTagEditorActivity.getContentResolver().openOutputStream(uriFiles.get(idx));
                        // A null stream skips that pair without error.
                        if (openOutputStream != null) {
                            try {
                                // Each input closes before its output, through close() on success
                                // or through closeFinally with the error before rethrowing.
                                FileInputStream fileInputStream = new FileInputStream(list.get(idx));
                                try {
                                    // Copies through an 8192-byte buffer until the input is
                                    // exhausted.
                                    ByteStreamsKt.copyTo(fileInputStream, openOutputStream, 8192);
                                } catch (Throwable th) {
                                    CloseableKt.closeFinally(fileInputStream, th);
                                    throw th;
                                }
                                fileInputStream.close();
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(openOutputStream, th);
                                throw th;
                            }
                            openOutputStream.close();
                        }
                    }
                }
                // Started only after every copy has finished; EmptyCoroutineContext leaves the
                // lifecycle scope's own dispatcher in place.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(absTagEditorActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AbsTagEditorActivity$writeToFiles$2(absTagEditorActivity, null));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Passes checked exceptions through unchanged, as the callback cannot declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the original throwable propagates as is.
        throw (T) thrown;
    }
}
