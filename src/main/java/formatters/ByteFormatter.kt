package formatters

/** Formats a byte as two lower-case hex digits. */
class ByteFormatter(private val kind: Int) : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence = String.format("%02x", b)
}
