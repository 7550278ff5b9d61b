/*
 * Registers the device again when the token passed in differs from the one stored in preferences,
 * and saves the new token only once the refresh yields a device with a non-empty token. In the
 * refresh branch, refreshDeviceInfo2 runs inside the caller's transaction and returns a BatchData.
 * A subscription on its actionStream(1) then runs NonEmptyTokenFilter and writes the preference,
 * and LoginErrorLogger handles errors. When the tokens match, the store is not touched and an
 * empty BatchData is returned.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.device

import android.text.TextUtils
import app.core.ui.AppPreferences as PreferencesHelper
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.Device as DeviceDBEntity
import io.reactivex.functions.Consumer
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.device.DeviceDatabase as DeviceLocalDatabase

class LoginOrUpdateDeviceTransaction constructor(
    private val database: DeviceLocalDatabase,
    private val preferences: PreferencesHelper,
    private val token: String,
    private val deviceId: String)
  : ((BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<DeviceDBEntity>>){

  override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<DeviceDBEntity>> {
    // With no stored token the default is "", so any non-empty token takes the refresh branch.
    val currentToken = preferences.getString("pref_device_token", "")

    // Only register the device again when the stored token differs
    val batchBuffer = if (!TextUtils.equals(currentToken, token)) {
     database.refreshDeviceInfo2(delegate, deviceId, token).also { buffer ->
       buffer.actionStream(1)
           .filter(NonEmptyTokenFilter)
           .subscribe(Consumer<DeviceDBEntity> {
             // The preference is written only for emissions that pass the filter. A refresh that
             // fails or returns an empty token leaves the old value, so the next call with this
             // token tries again.
             preferences.setString("pref_device_token", token)
           }, LoginErrorLogger)
     }
    } else {
      // A fresh empty buffer still goes through obtainResult, so callers always get a result
      // object.
      BatchData<DeviceDBEntity>()
    }
    return database.obtainResult(batchBuffer)
  }
}
