package app.media

typealias MimeTypes = androidx.media3.common.MimeTypes
