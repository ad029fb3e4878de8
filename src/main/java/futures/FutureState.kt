package futures

// Guava AbstractFuture's atomic helper operands.
class FutureListener
class FutureWaiter
class TrackedFuture
