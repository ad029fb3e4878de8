/*
 * Draws random values from the calling thread's ThreadLocalRandom; h returns a long in [from,
 * until).
 */
package app.random

import ei.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    override fun h(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun i(): Random = ThreadLocalRandom.current()
}
