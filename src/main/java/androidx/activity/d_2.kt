package androidx.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import app.core2.ResourceHolder

/** Saves a saved-state handle's values (the holder's primary map) into a Bundle. */
class d_2(private val holder: Any, private val kind: Int) : SavedStateRegistry.SavedStateProvider {
    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle {
        val values = (holder as ResourceHolder).primary as Map<String, Any?>
        return bundleOf(*values.toList().toTypedArray())
    }
}
