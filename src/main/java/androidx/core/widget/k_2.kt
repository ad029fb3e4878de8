/*
 * Glide tree node whose default getDescendants returns an empty set, so no child request managers
 * are reached.
 */
package androidx.core.widget

import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

/** Glide's empty request-manager tree node. */
interface k_2 : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> = emptySet()
}
