package koinapp

typealias KoinApplication = org.koin.core.KoinApplication
