/*
 * Identifies a cover request by its file path only: equals and hashCode both use just path,
 * matching the path-based cache key.
 */
package audiocover

class AudioFileCover(val path: String) {

    override fun equals(other: Any?): Boolean {
        if (other is AudioFileCover) {
            return other.path == this.path
        }
        return false
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }
}
