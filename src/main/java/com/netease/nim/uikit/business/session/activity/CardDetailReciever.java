/*
 * Relays card-detail broadcasts to a BusinessCardContainer.BusinessCardLoader. The static onResume
 * registers a given receiver for one action, and onPause unregisters it, so call the two as a pair
 * on the same Activity and instance. For each intent received, the "cardInfo" extra is parsed from
 * JSON into a BusinessCardInfo and passed to the loader's showDetail.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.module.BusinessCardContainer;
import com.syvovo.uauslese.modulelinker.bean.BusinessCardInfo;

class CardDetailReciever extends BroadcastReceiver {
    /**
     * Gets every parsed card. It is set once by the constructor and is not null-checked before
     * use.
     */
    BusinessCardContainer.BusinessCardLoader loader;

    public CardDetailReciever(BusinessCardContainer.BusinessCardLoader loader) {
        this.loader = loader;
    }

    public static void onResume(Activity context, CardDetailReciever businessCardReciever) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yiguo.uauslese.p2pbusinesscarddetail");
        context.registerReceiver(businessCardReciever, intentFilter);
    }

    public static void onPause(Activity context, CardDetailReciever businessCardReciever) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each onPause needs a matching earlier onResume.
        context.unregisterReceiver(businessCardReciever);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Malformed JSON, or an exception thrown by the loader, is caught and dropped here, so
        // nothing is shown and nothing is reported.
        try {
            String json = intent.getStringExtra("cardInfo");
            Gson gson = new Gson();
            BusinessCardInfo businessCardInfo = gson.fromJson(json, BusinessCardInfo.class);
            loader.showDetail(businessCardInfo);
        } catch (Exception e) {
        }
    }
}
