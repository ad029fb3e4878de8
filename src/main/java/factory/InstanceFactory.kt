package factory

typealias InstanceFactory = org.koin.core.instance.InstanceFactory<*>
