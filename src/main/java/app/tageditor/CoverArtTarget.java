/*
 * Receives a loaded cover image and gives it to the album tag editor when editorType is 0, or the
 * song tag editor otherwise. On success it reads the bitmap and palette from a BitmapResource,
 * passes a non-null bitmap through app.util.AppUtils.downscaleBitmap, stores the result on the
 * editor and shows it together with the value of d_2.i0 for the palette and the editor's footer
 * colour. It then sets deleteAlbumArt to false, calls dataChanged() and sets result -1, which is
 * Activity.RESULT_OK. On failure it runs the base handling and shows the error_load_failed toast.
 */
package app.tageditor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import code.com.music.app.activities.tageditor.AbsTagEditorActivity;
import code.com.music.app.activities.tageditor.AlbumTagEditorActivity;
import code.com.music.app.activities.tageditor.SongTagEditorActivity;

import com.bumptech.glide.d_2;
import com.elnotor.v4appprofree.R;

import app.dispatch2.ColorThemeKt;
import app.image.bitmap.BitmapResource;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.palette.graphics.Palette;
import app.util3.AppUtils;

public final class CoverArtTarget extends ImageViewTarget<Object> {
    /**
     * Decides the cast in both callbacks: 0 needs an AlbumTagEditorActivity and any other value a
     * SongTagEditorActivity, or a ClassCastException follows.
     */
    public final int editorType;
    public final AbsTagEditorActivity editor;

    public CoverArtTarget(AbsTagEditorActivity editor, AppCompatImageView imageView, int mode) {
        super(imageView);
        this.editorType = mode;
        this.editor = editor;
    }

    @Override
    public final void onResourceReady(
            Object resource,
            Transition<? super Object> transition
    ) {
        switch(editorType) {
            case 0: {
                // The cast assumes the request delivers a BitmapResource; any other resource type
                // throws ClassCastException.
                BitmapResource cover = (BitmapResource) resource;
                Palette palette = cover.palette;
                d_2.i0(palette, 0);
                AlbumTagEditorActivity albumEditor = (AlbumTagEditorActivity) this.editor;
                Bitmap source = cover.bitmap;
                Bitmap bitmap;
                // A null bitmap stays null instead of being passed to downscaleBitmap, and
                // setImageBitmap receives null.
                if(source != null) {
                    bitmap = app.util.AppUtils.downscaleBitmap(source);
                } else {
                    bitmap = null;
                }

                albumEditor.albumArtBitmap = bitmap;
                albumEditor.setImageBitmap(bitmap, d_2.i0(palette, ColorThemeKt.getFooterColor(albumEditor)));
                albumEditor.deleteAlbumArt = false;
                albumEditor.dataChanged();
                albumEditor.setResult(-1);
                return;
            }
            default: {
                // Same steps as case 0, applied to the song editor.
                BitmapResource cover = (BitmapResource) resource;
                Palette palette = cover.palette;
                d_2.i0(palette, 0);
                SongTagEditorActivity songEditor = (SongTagEditorActivity) this.editor;
                Bitmap source = cover.bitmap;
                Bitmap bitmap;
                if(source != null) {
                    bitmap = app.util.AppUtils.downscaleBitmap(source);
                } else {
                    bitmap = null;
                }

                songEditor.albumArtBitmap = bitmap;
                songEditor.setImageBitmap(bitmap, d_2.i0(palette, ColorThemeKt.getFooterColor(songEditor)));
                songEditor.deleteAlbumArt = false;
                songEditor.dataChanged();
                songEditor.setResult(-1);
                return;
            }
        }
    }

    @Override
    public final void setResource(Object resource) {
        // Nothing to release.
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        switch(this.editorType) {
            case 0: {
                // The base handling runs before the toast is shown.
                super.onLoadFailed(errorDrawable);
                AppUtils.showToastResource((AlbumTagEditorActivity)this.editor, R.string.error_load_failed, 1);
                break;
            }
            default: {
                super.onLoadFailed(errorDrawable);
                AppUtils.showToastResource((SongTagEditorActivity)this.editor, R.string.error_load_failed, 1);
                break;
            }
        }

    }
}
