package koinlogging

typealias KoinLogger = org.koin.core.logger.Logger
