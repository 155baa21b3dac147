package ad.model

/** The state of one ad unit, or of a group taken together. */
enum class AdState { None, Loading, Ready, Failure, Shown }

/** How a group loads its units: all at once, one after another, or one after another with a timeout each. */
enum class LoadMechanism { SameTime, Alternative, LoadAdTimeout }
