package androidx.room

/** A Room marker argument (ValueSupplier's kind-14 constructor takes one). */
class a_2
