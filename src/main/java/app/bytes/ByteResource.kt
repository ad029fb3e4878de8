package app.bytes

typealias ByteResource = com.bumptech.glide.load.resource.bytes.BytesResource
