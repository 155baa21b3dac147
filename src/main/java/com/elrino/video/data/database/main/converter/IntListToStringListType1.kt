package com.elrino.video.data.database.main.converter

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<Int> at runtime so Gson can deserialize elements.
 */
class IntListToStringListType1 : TypeToken<List<Int>>()
