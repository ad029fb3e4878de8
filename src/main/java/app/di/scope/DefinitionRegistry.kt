/*
 * Holds Koin instance factories keyed by indexKey, plus child registries in orderedItems that
 * CipherCompression.collectAll walks. Identity rests only on a random UUID.
 */
package app.di.scope

import org.koin.core.instance.InstanceFactory
import java.util.UUID
import org.koin.core.definition.indexKey

class DefinitionRegistry {

    @JvmField
    val pendingKeys: HashSet<Any> = HashSet()

    @JvmField
    val mappings: HashMap<String, InstanceFactory<*>> = hashMapOf()

    @JvmField
    val seenKeys: HashSet<Any> = HashSet()

    @JvmField
    val id = UUID.randomUUID().toString()

    @JvmField
    val orderedItems = ArrayList<DefinitionRegistry>()

    fun register(definition: InstanceFactory<*>) {
        val beanDefinition = definition.beanDefinition
        val mapping = indexKey(beanDefinition.primaryType, beanDefinition.qualifier, beanDefinition.scopeQualifier)
        // A factory with the same type, qualifier and scope qualifier replaces the earlier one.
        mappings[mapping] = definition
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a DefinitionRegistry.
        if (other == null || DefinitionRegistry::class.java != other.javaClass) return false

        val other = other as DefinitionRegistry
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
