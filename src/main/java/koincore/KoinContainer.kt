package koincore

typealias KoinContainer = org.koin.core.registry.InstanceRegistry
