/*
 * A named TypeToken subclass, so Gson can read JSON back as Set<Int>.
 */
package com.elrino.video.data.database.main.converter

import com.google.gson.reflect.TypeToken

class IntSetType : TypeToken<Set<Int>>()
