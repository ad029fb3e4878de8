package vmextras

typealias CreationData = androidx.lifecycle.viewmodel.CreationExtras
