package com.bumptech.glide.load.data

import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.InputStream

/** Glide's stream rewinder (buffered stream in Y) or file-descriptor rewinder. */
class i_2 {
    @JvmField var Y: Any? = null
    private var descriptor: ParcelFileDescriptor? = null

    constructor(stream: InputStream?, pool: ArrayPool?) {
        val buffered = RecyclableBufferedInputStream(stream!!, pool!!)
        buffered.mark(5 * 1024 * 1024)
        Y = buffered
    }

    constructor(descriptor: ParcelFileDescriptor?) {
        this.descriptor = descriptor
    }

    /** Rewinds the descriptor to its start and returns it. */
    fun d(): ParcelFileDescriptor {
        Os.lseek(descriptor!!.fileDescriptor, 0, OsConstants.SEEK_SET)
        return descriptor!!
    }
}
