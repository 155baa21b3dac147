/*
 * A named TypeToken subclass, so Gson can read JSON back as List<Int>.
 */
package com.elrino.video.data.database.main.converter

import com.google.gson.reflect.TypeToken

class IntListType : TypeToken<List<Int>>()
