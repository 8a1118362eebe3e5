/*
 * Turns a string into a lowercase hex MD5 digest and returns an empty string for empty input or
 * when MD5 is unavailable. Each digest byte becomes two hex characters.
 */
package com.syvovo.uauslese.baselib.utils

import android.text.TextUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class NetMd5Util {
    /**
     * md5加密
     */
    fun encode(string: String): String {
        if(TextUtils.isEmpty(string)){
            return ""
        }
        try {
            val md = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray uses UTF-8, so the digest covers the UTF-8 bytes.
            md!!.update(string.toByteArray())

            val b = md.digest()
            val buf = StringBuilder()
            for (offset in b.indices) {
                // negative bytes are sign-extended and give eight hex digits
                val s1 = Integer.toHexString(b[offset].toInt())
                // For example, byte -1 gives "ffffffff" and keeps "ff", while byte 10 gives "a"
                // and becomes "0a".
                if (s1.length == 8) {
                    buf.append(s1.substring(6, 8))
                } else if (s1.length < 2) {
                    buf.append("0" + s1)
                } else if (s1.length == 2) {
                    buf.append(s1)
                } else
                    buf.append(sub2(s1))
            }
            return buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    private fun sub2(temp: String): String {
        val len = temp.length
        return temp.substring(len - 1, len)
    }

}
