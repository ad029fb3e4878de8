package app.crypto

/** Passphrase of the config payload cipher; the maker's value is not part of this tree. */
object CryptoKeys {
    const val passphrase: String = "YOUR_CONFIG_PASSPHRASE"
}
