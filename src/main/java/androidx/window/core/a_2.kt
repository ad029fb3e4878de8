package androidx.window.core

/** androidx.window's Version: major.minor.patch-description. */
class a_2(@JvmField val major: Int, @JvmField val minor: Int, @JvmField val patch: Int, @JvmField val description: String)
