// Stand-in for AppLovin MAX (com.applovin.mediation.MaxAd): the members the revenue tracker reads.
package com.applovin.mediation

interface MaxAd {
    val revenue: Double
    val adUnitId: String
    val networkName: String
    val networkPlacement: String
}
