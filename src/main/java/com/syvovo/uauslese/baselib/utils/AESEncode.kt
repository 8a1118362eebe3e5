package com.syvovo.uauslese.baselib.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the server's cipher texts: Base64 of AES/ECB/PKCS5Padding, keyed by the `aes_key`
 * setting of the build type's url properties.
 */
object AESEncode {
    fun decode(cipherText: String): String {
        val key = PropertiesUtils.urlProperties!!.getProperty("aes_key")!!.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
        return String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
