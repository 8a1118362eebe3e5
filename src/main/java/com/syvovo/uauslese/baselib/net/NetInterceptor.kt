/*
 * OkHttp interceptor that passes the request through the registered NetListener instances and
 * sends it on down the chain. In non-release builds it logs the URL, the decoded request body and
 * the response body under the tag Jingpin. The response body is logged from a clone of its
 * buffered source, so the caller still receives an unread body. The parse and media type helpers
 * match those in GlobalInterceptor, except that parseParams here also URL-decodes the text.
 */
package com.syvovo.uauslese.baselib.net

import com.syvovo.uauslese.baselib.BuildConfig
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset

class NetInterceptor : Interceptor {
    //初始创建log等级
    private var printLevel = Level.ALL
    /**
     * printLevel starts at ALL; the level decides the logResponse flag handed to printResult.
     */
    enum class Level{ NONE, REQUEST, RESPONSE, ALL }

    //代理监听器集合
    private val netListeners: MutableList<NetListener> = ArrayList()

    //添加代理
    fun addNetListener(netListener: NetListener) {
        // Listeners are kept in insertion order, and adding the same one twice keeps both.
        netListeners.add(netListener)
    }

    @Throws(UnsupportedEncodingException::class)
    override fun intercept(chain: Interceptor.Chain?): Response? {

        //request with delegate
        var request = chain?.request()
        for (item in netListeners){
            request = item.intercept(chain?.request()!!)
        }

        // Logging is skipped only when BUILD_TYPE is exactly release, so every other build type,
        // debug included, logs URLs and bodies.
        if (BuildConfig.BUILD_TYPE != "release"){
            android.util.Log.d("Jingpin", request?.url().toString())
        }

        // The body is taken from a rebuilt copy of the request, and parseParams writes it into its
        // own Buffer for the log.
        val requestBody = request?.newBuilder()?.build()?.body()
        if (requestBody != null && BuildConfig.BUILD_TYPE != "release") {
            android.util.Log.d("Jingpin", parseParams(request?.newBuilder()?.build()?.body()!!))
        }
        // logResp is true for ALL and RESPONSE and false for NONE and REQUEST.
        val logResp = printLevel == Level.ALL || printLevel != Level.NONE && printLevel == Level.RESPONSE
        try {
            // Exceptions from proceed, or from the logging below, reach the catch and are rethrown
            // unchanged.
            val response = chain?.proceed(request)!!
            if (BuildConfig.BUILD_TYPE != "release"){
                val copyResponse = response.newBuilder().build()
                android.util.Log.d("Jingpin", printResult(request!!, copyResponse, logResp))
            }
            return response
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Returns the response body text, or a fixed Chinese error message when the content type is
     * missing or not text-like. An IOException while buffering leaves the result null.
     */
    @Throws(IOException::class)
    private fun printResult(request: Request, response: Response, logResponse: Boolean): String? {
        val resp: ResponseBody? = response.body()
        var bodyString: String? = null
        if (isParseable(resp!!.contentType())) {
            try {
                val source = resp.source()
                // request(Long.MAX_VALUE) pulls the whole body into the source's buffer. Reading a
                // clone of that buffer leaves the original bytes for whoever consumes the
                // response.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer()
                val encoding = response.headers()["Content-Encoding"]
                bodyString = parseContent(resp, encoding, buffer.clone())
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else return "数据解析错误"
        return bodyString
    }

    /**
     * Decodes the cloned buffer with the content type's charset, defaulting to UTF-8.
     */
    fun parseContent(responseBody: ResponseBody, encoding: String?, clone: Buffer): String {
        var charset = Charset.forName("UTF-8")
        val contentType = responseBody.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)
        }
        return clone.readString(charset!!)
    }

    @Throws(UnsupportedEncodingException::class)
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
                val string = buffer.readString(charset!!)
                // Form bodies arrive percent-encoded, so the text is URL-decoded for the log:
                // a=1%26b+c becomes a=1&b c. Text that is not valid encoding, such as a lone %,
                // throws IllegalArgumentException, and the raw string is returned instead.
                return try {
                    URLDecoder.decode(string, convertCharset(charset!!))
                } catch (e: IllegalArgumentException) {
                    string
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return "This params isn't parsed"
    }

    fun isParseable(mediaType: MediaType?): Boolean {
        if (mediaType == null) return false
        return mediaType.toString().toLowerCase().contains("text")
                || isJson(mediaType)
                || isForm(mediaType)
                || isHtml(mediaType)
                || isXml(mediaType)
    }
    /**
     * content type is json
     */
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

    fun convertCharset(charset: Charset): String {
        val s = charset.toString()
        val firstIndex = s.indexOf("[")
        return if (firstIndex != -1) s.substring(s.indexOf("[") + 1, s.length - 1) else s
    }
}
