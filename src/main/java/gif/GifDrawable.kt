package gif

typealias GifDrawable = com.bumptech.glide.load.resource.gif.GifDrawable
