/*
 * Holds upload settings whose credential fields are kept encrypted in cipherText. Each credential
 * getter decrypts cipherText with AESEncode, parses the text as a JSON string map through the
 * app's Gson, and returns the requested entry. Nothing is cached, so every property read repeats
 * the full decryption and parse.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.utils.AESEncode

/**
加密持有内容
 */
data class UploadConfigBean(
        val cipherText: String?, var objectName: String?, val fileName: String?,
        val fileUrl: String?, val path: String?
) {
    // Values are decrypted from cipherText on every read; writes are ignored.
    var accessKeyId: String?
        get() = getValue("accessKeyId")
        set(value) {}

    var bucketName: String?
        get() = getValue("bucketName")
        set(value) {}

    var  endpoint: String?
        get() = getValue("endpoint")
        set(value) {}

    var  accessKeySecret: String?
        get() = getValue("accessKeySecret")
        set(value) {}

    var  secretToken: String?
        get() = getValue("secretToken")
        set(value) {}

    /**
     * A null cipherText, a decryption or parse failure and a missing key all yield an empty string
     * rather than null.
     */
    private fun getValue(valueName: String): String? {
        val map: HashMap<String, String>
        try {
            if (cipherText == null) {
                throw NullPointerException()
            }
            val text = AESEncode.decode(cipherText)
            map = AppUtils.component.gson().fromJson(text, HashMap::class.java) as HashMap<String, String>
        } catch (e: Exception) {
            return ""
        }
        return if (map.containsKey(valueName)) {
            map[valueName]
        } else ""
    }
}
