package platform

/** The Java feature version the runtime reports (null when unknown). */
object JavaVersionInfo {
    @JvmField
    val version: Int? = System.getProperty("java.specification.version")?.substringAfter("1.")?.toIntOrNull()
}
