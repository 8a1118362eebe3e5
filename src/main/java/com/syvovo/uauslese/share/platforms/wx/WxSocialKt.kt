@file:JvmName("WxSocialKt")

package com.syvovo.uauslese.share.platforms.wx

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

//获取网络图片
fun getBitmap(imgUrl: String, listener: GetBitmapInterface) {
    var bitmap: Bitmap? = null
    // Each call starts a new thread. Listener methods run on that thread, not on the main thread.
    val runnable = Runnable {
        try {
            val myurl = URL(imgUrl)
            val conn: URLConnection = myurl.openConnection()
            conn.doInput = true
            conn.connect()
            val inputStream: InputStream = conn.getInputStream()
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            listener.getBitmap(bitmap)
        } catch (e: IOException) {
            e.printStackTrace()
            // Only an IOException leads here. A null decode result goes to getBitmap instead.
            listener.onGetFail()
        }
    }
    Thread(runnable).start()
}
