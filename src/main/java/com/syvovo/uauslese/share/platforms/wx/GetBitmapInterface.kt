/*
 * Callback contract by which an image loader returns a possibly-null bitmap or reports failure.
 */
package com.syvovo.uauslese.share.platforms.wx

import android.graphics.Bitmap

interface GetBitmapInterface {

    fun getBitmap(bitmap:Bitmap?)

    fun onGetFail()

}
