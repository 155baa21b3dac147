package ads.listener

/** Told when a native ad placed by showNativeAd is shown. */
fun interface AdListener {
    fun onNativeShowed(id: String)
}
