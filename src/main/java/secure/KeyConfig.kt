package secure

/** The key material of the 3DES helpers. The real key is not part of this tree: a placeholder. */
object KeyConfig {
    const val G_KEY = "G_KEY_PLACEHOLDER"
}
