package headerparser

/** Glide's image header parser. */
typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser
