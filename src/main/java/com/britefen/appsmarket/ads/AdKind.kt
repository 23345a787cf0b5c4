package com.britefen.appsmarket.ads

/**
 * The ad kinds that a watched rewarded ad can suppress, each for its own span of time.
 */
enum class AdKind { BANNER, NATIVE, INTERSTITIAL }
