package collections

typealias BaseCollection<E> = kotlin.collections.AbstractCollection<E>
