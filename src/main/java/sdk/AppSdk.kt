package sdk

/** The shared SDK instance AppUtils keeps. */
class AppSdk
