package com.syvovo.weexapp.util;

import android.content.Context;

/** The Weex pages' short messages: the system toast. */
public class Toast {
    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        return android.widget.Toast.makeText(context, text, duration);
    }
}
