package factory

typealias InstanceFactory = org.koin.core.instance.InstanceFactory<*>

/** Makes a new pooled object. */
interface ObjectFactory {
    fun create(): Any?
}
