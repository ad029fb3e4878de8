/*
 * Shows the first song's tags and cover, remembers which field values the user changed, and writes
 * those values and any cover change into the files of all opened songs on a background coroutine.
 * onCreate loads the songs and reads the first song's tag. It then lets the subclass bind its
 * fields through field(), which records each field's starting text for save() to compare against.
 * On Android 11 and later, unwritable files are edited as copies in the cache directory, and a
 * media-store write request is launched whose answer goes to the result listener. Otherwise the
 * finishing step runs at once.
 */
package code.com.music.app.activities.tageditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import app.dispatch2.getFooterColor
import app.image.bitmap.BitmapResource
import app.tageditor.CoverArtTarget
import app.tageditor.TagEditorDefaults
import code.com.music.app.activities.base.BaseOrientationActivity
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.d_2
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.images.ArtworkFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Base of the tag editors: shows the songs' tags (read with jaudiotagger), lets the fields and the
 * cover be changed, and writes them back into the files. From Android 11 on, files the app may not
 * write are edited as copies and written back after the user allows it (TagEditorResultListener).
 */
abstract class AbsTagEditorActivity : BaseOrientationActivity() {
    /**
     * When not null, save() writes this cover into the files; save() reads it once, before the
     * background work starts.
     */
    @JvmField
    var albumArtBitmap: Bitmap? = null

    /**
     * True after the delete button is pressed; save() then removes the files' artwork even when
     * there is no new cover.
     */
    @JvmField
    var deleteAlbumArt = false

    /** The edited copies waiting for the write permission, paired by index with getFileUris(). */
    @JvmField
    var cacheFiles: List<@JvmSuppressWildcards File> = emptyList()

    var songs: List<Song> = emptyList()

    /** The fields this editor writes, each with its text field, and the values they showed first. */
    val fields = LinkedHashMap<FieldKey, EditText>()
    /**
     * The text each field showed when it was bound, including any fallback; save() skips a field
     * whose text still equals it.
     */
    private val initialValues = HashMap<FieldKey, String>()

    lateinit var image: AppCompatImageView
    private lateinit var saveButton: Button

    /**
     * Registered while the activity is being constructed, as the activity result API requires
     * before the activity starts; the answer to the media-store write request goes to
     * TagEditorResultListener.
     */
    private val writeRequestLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), TagEditorResultListener(this) as ActivityResultCallback<ActivityResult>)

    /**
     * A cancelled picker gives null, and then nothing changes.
     */
    private val coverPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) loadImageFromFile(uri)
    }

    /** The songs the editor opened with (extra_id). */
    protected abstract fun loadSongs(id: Long): List<Song>

    /** CoverArtTarget's editor type: 0 album, 1 song. */
    protected abstract val editorType: Int

    /** Binds the fields (filled from [tag]) and their text watchers. */
    protected abstract fun setUpFields(tag: Tag?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag_editor)
        d_2.G0(this, findViewById<android.view.View>(R.id.tag_editor_root)!!)
        // A missing extra gives -1, which loadSongs receives unchanged.
        songs = loadSongs(intent.getLongExtra("extra_id", -1L))
        image = findViewById<AppCompatImageView>(R.id.editor_image)!!
        saveButton = findViewById<Button>(R.id.save_tags)!!
        saveButton.setOnClickListener { save() }
        findViewById<View>(R.id.btn_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.pick_cover)!!.setOnClickListener { coverPicker.launch("image/*") }
        // Clearing albumArtBitmap keeps a cover picked earlier from being written; the header goes
        // back to the default art and the footer colour.
        findViewById<View>(R.id.delete_cover)!!.setOnClickListener {
            deleteAlbumArt = true
            albumArtBitmap = null
            setImageBitmap(null, getFooterColor(this))
            dataChanged()
        }
        // The tag is read once and passed to setUpFields, so the fields show the first song's
        // values even when several songs are open.
        val tag = readTag()
        val artwork = tag?.firstArtwork?.binaryData
        val cover = artwork?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        setImageBitmap(cover, d_2.i0(cover?.let { Palette.from(it).generate() }, getFooterColor(this)))
        // Runs last, after image and saveButton have been found.
        setUpFields(tag)
    }

    /** The first song's tag, null when its file can't be read. */
    fun readTag(): Tag? = try {
        // Only the first song is read; any exception while reading gives null, and the editor
        // still opens with the fallback texts.
        songs.firstOrNull()?.let { AudioFileIO.read(File(it.data)).tag }
    } catch (e: Exception) {
        null
    }

    /**
     * Shows the tag's value for the key, or the fallback when that value is missing, empty or
     * throws. For example, with no YEAR in the tag and a song year of 0, takeIf gives null and the
     * field starts empty. The shown text becomes the initial value, so a fallback is written only
     * after the user changes the field.
     */
    protected fun field(key: FieldKey, viewId: Int, tag: Tag?, fallback: String?): EditText {
        val view = findViewById<EditText>(viewId)!!
        val value = try { tag?.getFirst(key) } catch (e: Exception) { null }
        view.setText(if (value.isNullOrEmpty()) fallback.orEmpty() else value)
        fields[key] = view
        initialValues[key] = view.text.toString()
        return view
    }

    /**
     * One content uri per song, in the songs' order; the write request uses this order, and the
     * cached copies are paired with it by index.
     */
    fun getFileUris(): List<Uri> =
        songs.map { ShareUtils.getSongFileUri(it.id) }

    /** An edit was made: saving is possible. */
    fun dataChanged() {
        saveButton.isEnabled = true
    }

    /**
     * A null bitmap shows the default album art; the header gets the colour in both cases.
     */
    fun setImageBitmap(bitmap: Bitmap?, color: Int) {
        if (bitmap == null) image.setImageResource(R.drawable.default_album_art) else image.setImageBitmap(bitmap)
        findViewById<View>(R.id.tag_editor_header)!!.setBackgroundColor(color)
    }

    /** The picked picture goes through CoverArtTarget with its palette. */
    fun loadImageFromFile(uri: Uri) {
        // Glide decodes the picked image as a bitmap, which is passed to CoverArtTarget with its
        // palette; a failed load is passed on as well, and a clear does nothing.
        val target = CoverArtTarget(this, image, editorType)
        Glide.with(this).asBitmap().load(uri).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                target.onResourceReady(BitmapResource(resource, Palette.from(resource).generate()), null)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                target.onLoadFailed(errorDrawable)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Takes the field values and the cover choice on the main thread, then does the file work on
     * Dispatchers.IO, so edits made after pressing save do not reach that save.
     */
    fun save() {
        // Only the fields the user changed are written.
        val values = fields.mapValues { it.value.text.toString() }.filter { it.value != initialValues[it.key] }
        val artwork = albumArtBitmap
        val deleteArtwork = deleteAlbumArt
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val files = songs.map { File(it.data) }
                // From Android 11 on, a single unwritable file sends every song through the copy
                // route; on older versions, the files are written in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && files.any { !it.canWrite() }) {
                    // Each copy keeps its file name in cacheDir and overwrites an older copy; the
                    // list is kept on the activity so that the finishing step can delete it later.
                    cacheFiles = files.map { file -> File(cacheDir, file.name).also { file.copyTo(it, true) } }
                    writeTags(cacheFiles, values, artwork, deleteArtwork)
                    // Asks the user for write access to the original media items; the request is
                    // launched on the main thread.
                    val request = MediaStore.createWriteRequest(contentResolver, getFileUris())
                    withContext(Dispatchers.Main) {
                        writeRequestLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
                    }
                } else {
                    writeTags(files, values, artwork, deleteArtwork)
                    withContext(Dispatchers.Main) {
                        // Runs the finishing step on the main thread.
                        lifecycleScope.launch(block = `AbsTagEditorActivity$writeToFiles$2`(this@AbsTagEditorActivity, null))
                    }
                }
            } catch (e: Exception) {
                // Any failure while copying, reading or writing ends here with a toast; files
                // committed before the failing one keep their new tags.
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@AbsTagEditorActivity, R.string.error_saving_tags, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** Writes the field values (an empty one removes the field) and the cover change into each file. */
    fun writeTags(files: List<File>, values: Map<FieldKey, String>, artwork: Bitmap?, deleteArtwork: Boolean) {
        // Sets jaudiotagger's Android option before any file is read.
        TagEditorDefaults.instance.apply()
        // A new cover is written to a temporary JPEG at quality 95, because the artwork is built
        // from a file.
        val artworkFile = artwork?.let {
            File.createTempFile("cover", ".jpg", cacheDir).also { file ->
                FileOutputStream(file).use { out -> it.compress(Bitmap.CompressFormat.JPEG, 95, out) }
            }
        }
        try {
            for (file in files) {
                val audioFile = AudioFileIO.read(file)
                val tag = audioFile.tagOrCreateAndSetDefault
                for ((key, value) in values) {
                    if (value.isEmpty()) tag.deleteField(key) else tag.setField(key, value)
                }
                // The old artwork is removed both when deleting and when replacing, so a new cover
                // is never added next to the old one.
                if (deleteArtwork || artworkFile != null) tag.deleteArtworkField()
                if (artworkFile != null) tag.setField(ArtworkFactory.createArtworkFromFile(artworkFile))
                // Each file's tag is committed on its own, one file after another.
                audioFile.commit()
            }
        } finally {
            // The temporary JPEG is removed even when writing a file fails.
            artworkFile?.delete()
        }
    }

    companion object {
        const val classFlags = 0
    }
}
