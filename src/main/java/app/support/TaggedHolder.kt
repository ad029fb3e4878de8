/*
 * Packs many small helpers into one class, where the constructor used decides what data holds and
 * what count means. The helpers include a growable LongArray list, a CharArray text builder, a
 * parsed StateSet of layout states, a flag key with its FlagsBuilder, a bitmap-to-bytes
 * transcoder, a variable-length integer reader and a ViewPager page transformer. Every instance
 * method casts data to the type it expects, so a method only works on a holder built for it. The
 * two static helpers stand apart: one writes flag bits, the other rates image MIME types.
 */
package app.support

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.os.Build
import android.util.SparseArray
import android.util.Xml
import android.view.View
import androidx.constraintlayout.widget.R
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.RendererCapabilities
import androidx.viewpager.widget.ViewPager
import app.bits.Flags
import app.brand.Brand
import app.dispatch.Dispatcher
import app.event.Listener
import app.flags.FlagStore
import app.flags.FlagsBuilder
import com.bumptech.glide.load.Options
import app.io.Input
import app.io.Sink
import app.layout.State
import app.layout.Variant
import app.playback.Encoder
import app.pool.Pool
import app.pool.PoolConfig
import app.support.helpers.Buffer2
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.google.common.base.Preconditions
import com.google.common.primitives.ImmutableIntArray
import com.google.common.primitives.Ints
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Hashtable
import org.luaj.vm2.LuaValue
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * count acts as a size, cursor, key, quality, pixel distance or brand value depending on
 * construction, and only toString switches on kind.
 */
class TaggedHolder(@JvmField var count:Int
                    ,@JvmField val kind:Int
                   ,@JvmField var `data`:Any?):ViewPager.PageTransformer,Dispatcher,Sink
{
    constructor(marker:Char, kind:Int) : this(0, kind, null)

    // The byte marker is not read. kind 10 gives JPEG at quality 100 for transcode, and kind 15
    // gives the 8-byte scratch buffer that readVarLong fills.
    constructor(marker:Byte, kind:Int) : this(0, kind, null) {
        when (kind) {
            10 -> {
                data = Bitmap.CompressFormat.JPEG
                count = 100
            }
            12 -> {
                count = 255
                data = null
            }
            15 -> data = Buffer2(8)
            else -> data = Encoder(26)
        }
    }

    // Other kinds store 180 density-independent pixels as truncated pixels; for example, density
    // 2.0 gives 180*2+0.5 = 360.5, stored as 360.
    constructor(context:Context, kind:Int) : this(0, kind, null) {
        when (kind) {
            13 -> {
                data = Preconditions.checkNotNull(context)
                count = -1
            }
            else -> count = (180.0F * context.resources.displayMetrics.density + 0.5F).toInt()
        }
    }

    constructor(capacity:Int) : this(0, 8, LongArray(capacity))

    // count starts at -1 and takes the defaultState resource id if that attribute is present. Each
    // State is stored by its id, and each Variant joins the latest State or is dropped if none
    // came before it. Parsing stops at the closing StateSet tag, and on a parse or I/O error the
    // states read so far are kept.
    constructor(context: Context, res:XmlResourceParser) : this(-1, 11, SparseArray<State>()) {
        val attrs = context.obtainStyledAttributes(Xml.asAttributeSet(res), R.styleable.StateSet)
        val size = attrs.indexCount
        for (i in 0 until size) {
            val attr = attrs.getIndex(i)
            if (attr == R.styleable.StateSet_defaultState) {
                count = attrs.getResourceId(attr, count)
            }
        }
        attrs.recycle()
        try {
            var eventType = res.eventType
            var currentStateSet: State? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_DOCUMENT -> {
                        res.name
                    }
                    XmlPullParser.START_TAG -> {
                        when (res.name) {
                            "StateSet" -> {}
                            "LayoutDescription" -> {}
                            "State" -> {
                                currentStateSet = State(context, res)
                                (data as SparseArray<State>).put(currentStateSet.id, currentStateSet)
                            }
                            "Variant" -> {
                                val variant =
                                    Variant(context, res)
                                if (currentStateSet != null) {
                                    currentStateSet.variant.add(variant)
                                }
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if ("StateSet" == res.name) {
                            return
                        }
                    }
                }
                eventType = res.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    constructor(key:Int,builder:FlagsBuilder):this(key,9,builder)
    constructor(index:Int,brands:Array<Brand>?):this(index,16,brands)

    // count is 0 only when all three flags are false.
    constructor(primary:Boolean,secondary:Boolean,tertiary:Boolean):this(
            if(!primary&&!secondary&&!tertiary) 0 else 1
            ,14
            ,null)

    // A null array becomes an empty list, and a non-null one is copied, so later changes to it do
    // not show here.
    constructor(major:Int,ints:IntArray?):this(major,17
        ,if(ints!=null) ImmutableIntArray.copyOf(ints) else ImmutableIntArray.of())

    companion object
    {
        @JvmStatic
        fun updateFlags(holder: TaggedHolder
                        ,enabled: Boolean
                        ,flags: Int)
        {
            // Bit 0x10 clears the first flag and bit 0x20 forces the second off. For example,
            // flags 0x20 with enabled true give first true and second false.
            val first = (flags and 0x10) == 0
            val second = if ((flags and 0x20) != 0) false else enabled

            val builder = holder.`data` as FlagsBuilder
            val key = holder.count
            val value = Flags.combine(first, second)
            (builder.store as FlagStore).set(key, value)
            holder.`data` = builder
        }

        @JvmStatic
        fun imageFormatFlags(actualProps: Format): Int {
            val mimeType = actualProps.sampleMimeType
            if (mimeType != null && MimeTypes.isImage(mimeType)) {
                when (mimeType) {
                    "image/avif" -> if (Build.VERSION.SDK_INT >= 34) {
                        return RendererCapabilities.create(4, 0, 0, 0)
                    }
                    "image/heic", "image/heif" -> if (Build.VERSION.SDK_INT >= 26) {
                        return RendererCapabilities.create(4, 0, 0, 0)
                    }
                    "image/jpeg", "image/webp", "image/bmp", "image/png" ->
                        return RendererCapabilities.create(4, 0, 0, 0)
                }
                return RendererCapabilities.create(1, 0, 0, 0)
            }
            return RendererCapabilities.create(0, 0, 0, 0)
        }

    }

    // The array doubles when full; for example, 4 of 4 slots used grows it to 8 before the fifth
    // long goes in.
    fun add(value: Long) {
        val size = count
        val values = data as LongArray
        if (size == values.size) {
            data = values.copyOf(size * 2)
        }
        (data as LongArray)[count++] = value
    }

    // Grows to the larger of double the capacity and the needed size. For example, capacity 4 with
    // count 3 plus 6 values needs 9, while doubling gives 8, so the array becomes 9.
    fun addAll(values: LongArray) {
        val newSize = count + values.size
        val current = data as LongArray
        if (newSize > current.size) {
            data = current.copyOf(Math.max(current.size * 2, newSize))
        }
        System.arraycopy(values, 0, data as LongArray, count, values.size)
        count = newSize
    }

    // Equal keys come back as the first instance stored, while a new key is stored as its own
    // value.
    fun intern(variable: Key): Key {
        val result = this.data as Hashtable<Key, Key>
        val next = result.get(variable )

        if (next != null) {
            return next
        }

        result.put(variable, variable)
        return variable
    }

    // Keeps only the element at count as a new one-element array, clears that slot in the old
    // array and resets count to 0.
    fun popSlot() {
        val returnSlot = data as Array<LuaValue?>
        data = arrayOf(returnSlot[count])
        returnSlot.set(count, null)
        count =0
    }

    // Grows even on an exact fit and doubles size rather than capacity. For example, capacity 10,
    // size 8 and extra 2 give required 10, so the array grows to 16.
    fun ensureCapacity(size: Int, extra:Int) {
        val required = extra + size
        val chars = data as CharArray
        if(chars.size <= required) {
            val doubled = size * 2
            this.data  = chars.copyOf(if(required < doubled){ doubled } else { required })
        }
    }

    fun peekInt(): Int {
        val ints= data as IntArray
        return ints.get(count)
    }

    // The check is against count, so spare capacity past the logical size is refused.
    fun getLongAt(index: Int): Long {
        if (index < 0 || index >= count) {
            val message = "Invalid index "+ index+ ", size is "+ count
            throw IndexOutOfBoundsException(message)
        } else {
            return (data as LongArray).get(index)
        }
    }

    fun isSet(): Boolean {
        return (data as Listener?) != null
    }

    // The first call caches the page's parent ViewPager in data, and later calls reuse it.
    override fun transformPage(view: View, position: Float) {
        if ((this.`data` as ViewPager?) == null) this.`data` =view.parent as ViewPager

        // Distance of the page centre from the pager centre, damped.
        val extraOffset = (view.left - (this.`data` as ViewPager?)!!.scrollX + (view.measuredWidth /2) -
                (this.`data` as ViewPager?)!!.measuredWidth / 2) * 0.3F
        // For example, with pager width 1000 and scrollX 0, a page at left 1000 of width 1000 is
        // 1000 px off centre. Damping brings that to 300, so the offset is 0.3.
        val horizontalOffset = extraOffset / (this.`data` as ViewPager?)!!.measuredWidth

        // Shrink and shift pages the farther they are from the centre.
        val magnitude = 1 - Math.abs(horizontalOffset)
        // An offset of 1 or more leaves the previous scale and shift, as does a zero-width pager,
        // whose NaN or infinite offset also fails this test. At offset 0.3 the page scales to 0.7
        // and shifts by -count*0.3.
        if (magnitude > 0) {
            view.scaleX = magnitude.toFloat()
            view.scaleY = magnitude.toFloat()
            view.translationX = -count * horizontalOffset
        }
    }

    // The leading zero bits of the first byte give the number of extra bytes, and the first set
    // bit is stripped from the value. A zero first byte returns Long.MIN_VALUE and leaves count
    // unchanged.
    fun readVarLong(input: Input): Long {
        val buffer = this.data as Buffer2
        input.peekFully(buffer.data, 0, 1, false)
        val initialByte = buffer.data[0].toInt() and 255
        if (initialByte == 0) {
            return Long.MIN_VALUE
        }

        var vintLength = 0
        var mask = 128
        for (i in 0..< 8) {
            if (initialByte and mask != 0) {
                vintLength = i
                break
            }
            mask = mask shr 1
        }

        // For example, first byte 0x42 has one leading zero, so one byte follows and 0x02 remains.
        // If the next byte is 0x10, the result is 0x0210 = 528.
        var vint = (initialByte and mask.inv()).toLong()
        input.peekFully(buffer.data, 1, vintLength, false)
        for (i in 0..<vintLength) {
            vint = (vint shl 8) + (buffer.data[i + 1].toInt() and 255)
        }

        // count grows by every byte read, at most 8, which is what the 8-byte buffer holds.
        this.count+= vintLength + 1
        return vint
    }

    // Under the pool lock, the array is queued only if its length plus the pool's counted total
    // stays below PoolConfig.maxChars, and that total then grows by its length.
    fun recycleBuffer() {
        val pool = Pool.buffers
        val chars = this.data as CharArray
        synchronized(pool)
        {
            val used = pool.a
            if (chars.size + used < PoolConfig.maxChars) {
                pool.a = used + chars.size
                (pool.b as ArrayDeque<CharArray>).addLast(chars)
            }
        }
    }

    // Variants are tested with -1 for both dimensions. An id of -1 uses the first stored state and
    // returns -1 when no variant matches. Any other id uses that state and falls back to its where
    // value. A match gives the variant's groupId, and an unknown state gives -1.
    fun findVariantIndex(stateId: Int): Int {
        val dimension = -1f
        val states = this.`data` as SparseArray<State>
        var index = 0
        if (-1 == stateId) {
            val state = if (stateId == -1) states.valueAt(0) else states.get(-1)
            if (state != null) {
                val variants = state.variant
                while (true) {
                    if (index >= variants.size) {
                        index = -1
                        break
                    }
                    if (variants[index].matches(dimension, dimension)) {
                        break
                    }
                    index++
                }
                if (-1 == index) {
                    return -1
                }
                if (index == -1) {
                    return state.where
                }
                return variants[index].groupId
            }
        } else {
            val state = states.get(stateId)
            if (state != null) {
                val variants = state.variant
                while (true) {
                    if (index >= variants.size) {
                        index = -1
                        break
                    }
                    if (variants[index].matches(dimension, dimension)) {
                        break
                    }
                    index++
                }
                if (index == -1) {
                    return state.where
                }
                return variants[index].groupId
            }
        }

        return -1
    }

    // Compresses with the format in data at the quality in count, and recycles the source resource
    // before wrapping the bytes.
    override fun transcode(toTranscode: Resource<Bitmap>,
        options: Options
    ): Resource<ByteArray> {
        val stream = ByteArrayOutputStream()
        val result = toTranscode.get()

        result.compress(this.`data` as Bitmap.CompressFormat, this.count, stream)
        toTranscode.recycle()

        return BytesResource(stream.toByteArray())
    }

    // An empty string changes nothing; otherwise the text is copied in at count and count advances
    // past it.
    fun appendText(text: String) {
        val length = text.length
        if(length != 0) {
            ensureCapacity(count, length)
            val chars = data as CharArray
            text.toCharArray(chars, count, 0, text.length)
            count += length
        }
    }

    // Kind 0 shows count, the array length and the element at count. Kind 5 gives the text up to
    // count. Kind 17 turns each int into its four big-endian bytes read as US-ASCII.
    override fun toString(): String {
        return  when(kind) {
            0 -> StringBuffer().append(this.count).append("/").append((this.data as Array<*>).size).append(" ")
                    .append((this.data as Array<*>)[this.count]).toString()

            5 -> String(this.`data` as CharArray, 0, count)

            17 ->
            {
                val array = this.data as ImmutableIntArray
                val list = ArrayList<String>(array.length())
                for (i in 0 until array.length()) {
                    list.add(String(Ints.toByteArray(array.get(i)), StandardCharsets.US_ASCII))
                }

                "UnsupportedBrands{major=" + String(Ints.toByteArray(this.count), StandardCharsets.US_ASCII) +
                ", compatible=" + list + "}"
            }

            else -> super.toString()
        }

    }
}
