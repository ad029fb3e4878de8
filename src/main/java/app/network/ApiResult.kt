package app.network

/** ErrorResult's base: a network outcome that carries no data. */
typealias ApiResult = network.NetworkResult<Nothing>
