package revenue

/** The paid revenue (in micros) not yet reported by the accumulated-revenue event. */
object RevenueState {
    var accumulatedRevenue: Float = 0f
}
