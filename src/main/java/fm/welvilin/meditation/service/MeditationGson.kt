/*
 * Each call of this lambda builds a new Gson with a fixed millisecond date pattern.
 */
package fm.welvilin.meditation.service

import com.google.gson.GsonBuilder

val meditationGson = {
  val gson = GsonBuilder()
      .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
      .create()
  gson
}
