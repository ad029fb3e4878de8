package app.di.scope

import factories.DefinitionFactory
import java.util.UUID
import textutil.StringNormalizer

class DefinitionRegistry {

    @JvmField
    val pendingKeys: HashSet<Any> = HashSet()

    @JvmField
    val mappings: HashMap<String, DefinitionFactory> = hashMapOf()

    @JvmField
    val seenKeys: HashSet<Any> = HashSet()

    @JvmField
    val id = UUID.randomUUID().toString()

    @JvmField
    val orderedItems = ArrayList<DefinitionRegistry>()

    fun register(definition: DefinitionFactory) {
        val beanDefinition = definition.beanDefinition
        val mapping = StringNormalizer.mappingKey(beanDefinition.b, beanDefinition.a)
        mappings[mapping] = definition
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DefinitionRegistry::class.java != other.javaClass) return false

        val other = other as DefinitionRegistry
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
