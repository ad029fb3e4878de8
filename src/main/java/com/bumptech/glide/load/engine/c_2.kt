package com.bumptech.glide.load.engine

/** The decoder that reads a resource back from the disk cache. */
class c_2
