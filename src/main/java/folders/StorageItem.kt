package folders

import java.io.File

/** A storage root the folders screen offers (internal storage, SD card). */
class StorageItem(val title: String, val file: File)
