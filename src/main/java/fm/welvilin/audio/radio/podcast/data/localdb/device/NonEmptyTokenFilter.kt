/*
 * Predicate that passes a Device only when its token, read directly from the entity proxy, is
 * neither null nor empty.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.device

import android.text.TextUtils
import app.sync.entity.Device as DeviceDBEntity
import io.reactivex.functions.Predicate

object NonEmptyTokenFilter : Predicate<DeviceDBEntity> {

  override fun test(it: DeviceDBEntity): Boolean {
    return !TextUtils.isEmpty(it.proxy.get(DeviceDBEntity.tokenAttribute) as String?)
  }
}
