package providers

import android.content.Context
import config.ConfigEntity

/** Lazy initializer of the saved remote config (kind 17) for an owner that has a context. */
class ConfigProvider(val owner: Context, val kind: Int) : () -> Any {
    override fun invoke(): Any = ConfigEntity.load(owner)
}
