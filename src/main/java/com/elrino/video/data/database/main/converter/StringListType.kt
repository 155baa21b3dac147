/*
 * A named TypeToken subclass, so Gson can read JSON back as List<String>.
 */
package com.elrino.video.data.database.main.converter

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
