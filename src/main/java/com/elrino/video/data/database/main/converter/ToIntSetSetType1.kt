package com.elrino.video.data.database.main.converter

import com.google.gson.reflect.TypeToken

/**
 * Subclassing captures Set<Int> at runtime for Gson, despite type erasure.
 */
class ToIntSetSetType1 : TypeToken<Set<Int>>()
