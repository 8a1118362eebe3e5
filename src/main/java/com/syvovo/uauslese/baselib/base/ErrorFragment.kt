/*
 * Plain support-library fragment with no behavior of its own.
 */
package com.syvovo.uauslese.baselib.base

import android.support.v4.app.Fragment

class ErrorFragment:Fragment()
