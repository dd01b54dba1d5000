/*
 * Retrofit service with one form-encoded POST that takes a header value and a field map and
 * returns a QdResponse call.
 */
package unnamed

import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 桌面组件API接口
 */
interface DesktopComponentApi {
    /**
     * Retrofit requires FormUrlEncoded for a FieldMap parameter and rejects the method without it.
     */
    @FormUrlEncoded
    @POST("Users/desktopComponentRecord")
    fun recordDesktopComponent(
        @Header("HEADER") header: String,
        @FieldMap params: Map<String, String>
    ): Call<QdResponse<Any>>
}
