package app.renderer

typealias Capabilities = androidx.media3.exoplayer.RendererCapabilities
