package app.image.callbacks

/** The Glide load options that the loaders and transcoders of this tree take. */
typealias Options = com.bumptech.glide.load.Options
