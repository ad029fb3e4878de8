package reflection

typealias TypeProjection = kotlin.reflect.KTypeProjection
