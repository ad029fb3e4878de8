package app.image.resource

typealias Resource<T> = com.bumptech.glide.load.engine.Resource<T>
