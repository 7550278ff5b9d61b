package fm.welvilin.net

import com.google.gson.Gson
import retrofit2.HttpException
import java.lang.reflect.Type

/**
 * The app's one Gson, and the reading of a server's error body.
 */
class GsonUtil {
    companion object {
        @JvmStatic
        val gson: Gson = Gson()

        /** The same Gson under the name the Java screens call (WalletTransactionDetailActivity). */
        fun getGSON(): Gson = gson

        /**
         * The error body of a failed call read as the given type; null when the body is missing
         * or is not of that shape.
         */
        @JvmStatic
        fun <T> parseHttpError(exception: HttpException, type: Type): T? {
            val body = exception.response()?.errorBody()?.string() ?: return null
            return try {
                gson.fromJson<T>(body, type)
            } catch (e: Exception) {
                null
            }
        }
    }
}
