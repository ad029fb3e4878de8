package registry

/** A registry of model loaders. */
open class LoaderRegistry

/** One entry of a loader registry. */
open class RegistryEntry
