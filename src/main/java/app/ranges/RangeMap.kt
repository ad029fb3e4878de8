package app.ranges

/** Room's MigrationContainer: start version to (end version to migration). */
class RangeMap {
    @JvmField val rangeMap: Any = LinkedHashMap<Int, java.util.TreeMap<Int, Any>>()
}
