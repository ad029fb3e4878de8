package fd

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The Koin container behind a component's lazily injected values. */
object b_2 {
    @JvmStatic
    fun a(component: Any?): Koin = GlobalContext.get()
}
