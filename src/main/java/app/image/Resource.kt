package app.image

typealias Resource<T> = com.bumptech.glide.load.engine.Resource<T>
