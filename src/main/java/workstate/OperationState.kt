package workstate

typealias OperationState = androidx.work.Operation.State
