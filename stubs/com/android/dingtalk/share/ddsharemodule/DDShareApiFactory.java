// Stand-in for the DingTalk share SDK's DDShareApiFactory: an api that tells whether the DingTalk
// app is installed and hands a share to it (a plain ACTION_SEND to its package); without the app
// sendReq returns false, as the SDK does.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DDShareApiFactory {
    static final String DINGTALK_PACKAGE = "com.alibaba.android.rimet";

    /**
     * appId and isDebug are not used by this stub, while the DingTalk share SDK ties each share to
     * the app registered under appId.
     */
    public static IDDShareApi createDDShareApi(final Context context, final String appId, boolean isDebug) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(DINGTALK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(SendMessageToDD.Req req) {
                if (!isDDAppInstalled()) {
                    return false;
                }
                DDMediaMessage media = req.mMediaMessage;
                String url = media.mMediaObject instanceof DDWebpageMessage ? ((DDWebpageMessage) media.mMediaObject).mUrl : "";
                // The thumbnail URL is dropped here, so only title, text and link reach DingTalk,
                // as plain text.
                Intent intent = new Intent(Intent.ACTION_SEND)
                        .setPackage(DINGTALK_PACKAGE)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, media.mTitle)
                        .putExtra(Intent.EXTRA_TEXT, media.mContent + " " + url)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (RuntimeException e) {
                    return false;
                }
            }
        };
    }
}
