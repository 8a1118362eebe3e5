/*
 * Rewrites each outgoing request so it carries a signature and client metadata. The body is read
 * as text, the URL is split into host and path, and an MD5 signature over path, timestamp and body
 * is appended as query parameters. The same signature and values read from DataUtils are also sent
 * as headers. parseParams reads the body, and the isXxx checks decide by media type substring
 * whether the body is text-like enough to read. getSign is top-level, so it can be called without
 * an instance.
 */
package com.syvovo.uauslese.baselib.net

import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.utils.NetMd5Util
import com.syvovo.uauslese.baselib.utils.getDateString
import com.syvovo.uauslese.modulelinker.DataUtils
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

class GlobalInterceptor : NetListener {
    override fun intercept(request: Request?): Request? {
        // A request without a body (a GET) signs an empty body.
        val params = request!!.body()?.let { parseParams(it) } ?: ""
        // A port other than the scheme's default stays with the host.
        val host = request.url().let { if (it.port() == HttpUrl.defaultPort(it.scheme())) it.host() else "${it.host()}:${it.port()}" }
        val path = if (!request.url().isHttps) {
            request.url().toString().replace("http://$host/", "")
        } else {
            request.url().toString().replace("https://$host/", "")
        }

        // One timestamp is taken and reused, so the sign in the URL, the signCode header and
        // postTime all agree.
        val date = getDateString()

        // When the URL already has a query, the new parameters are joined with & instead of ?. The
        // signature covers the path including that original query.
        val fullUrl = if (!request.url().isHttps){
            "http://$host/$path${if (request.url().query() == null) "?" else "&"}appId=YOUR_APP_ID&version=${DeviceUtils().versionName}&sign=${getSign(url = path, body = params, date = date)}"
        }else{
            "https://$host/$path${if (request.url().query() == null) "?" else "&"}appId=YOUR_APP_ID&version=${DeviceUtils().versionName}&sign=${getSign(url = path, body = params, date = date)}"
        }
        // newBuilder keeps the method and body, and header replaces any existing value of the same
        // name.
        return request.newBuilder()
            .url(fullUrl)
            .header("signCode", getSign(url = path, body = params, date = date))
            .header("postTime", date)
            .header("LoginToken", DataUtils.loginToken)
            .header("CityId", DataUtils.cityId)
            .header("DeviceId", DataUtils.deviceId)
            .header("IMEI", DataUtils.IMEI)
            .header("MobileOSVer", DataUtils.mobileOSVer)
            .header("NetworkType", DataUtils.networkType)
            .build()
    }

    /**
     * Returns the body as text in the charset of its content type, or UTF-8 if none is given. A
     * body whose type is not text-like, or that fails to write, yields a fixed marker string,
     * which intercept then signs as the body.
     */
    fun parseParams(body: RequestBody): String {
        if (isParseable(body.contentType())) {
            try {
                val buffer = Buffer()
                body.writeTo(buffer)
                var charset = Charset.forName("UTF-8")
                val contentType = body.contentType()
                if (contentType != null) {
                    charset = contentType.charset(charset)
                }
                return buffer.readString(charset!!)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return "This params isn't parsed"
    }

    /**
     * Returns what lies between the first [ and the last character of the charset's string form; a
     * plain name such as UTF-8 is returned unchanged.
     */
    fun convertCharset(charset: Charset): String {
        val s = charset.toString()
        val firstIndex = s.indexOf("[")
        return if (firstIndex != -1) s.substring(s.indexOf("[") + 1, s.length - 1) else s
    }

    /**
     * Matching is by substring of the full lower-cased media type, so text/plain, application/json
     * and image/svg+xml all count, while multipart/form-data and a null type do not.
     */
    fun isParseable(mediaType: MediaType?): Boolean {
        if (mediaType == null) return false
        return mediaType.toString().toLowerCase().contains("text")
                || isJson(mediaType)
                || isForm(mediaType)
                || isHtml(mediaType)
                || isXml(mediaType)
    }

    fun isJson(mediaType: MediaType): Boolean {
        return mediaType.toString().toLowerCase().contains("json")
    }

    fun isXml(mediaType: MediaType): Boolean {
        return mediaType.toString().toLowerCase().contains("xml")
    }

    fun isHtml(mediaType: MediaType): Boolean {
        return mediaType.toString().toLowerCase().contains("html")
    }

    fun isForm(mediaType: MediaType): Boolean {
        return mediaType.toString().toLowerCase().contains("x-www-form-urlencoded")
    }
}

/**
 * Lower-case MD5 signature over app id, api code, path, timestamp and body.
 */
fun getSign(apiCode: String = "", url: String = "", body: String, date: String = getDateString()): String {
    // The concatenation order is app id, api code, url, date, body, salt. With apiCode left empty,
    // as in intercept, the path follows the app id directly.
    return NetMd5Util().encode("YOUR_APP_ID" + apiCode + url + date + body + "YOUR_SIGN_SALT").toLowerCase()
}
