/*
 * Shows a business-card message whose content is a JSON string that Gson turns into
 * BusinessCardInfo; its logo, card name, duty and enterprise name fill the card views. A click
 * opens nothing itself: it broadcasts the raw JSON within the app's own package for a receiver to
 * show the card details.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.customized.CustomMsgHelper;
import com.syvovo.uauslese.modulelinker.bean.BusinessCardInfo;

public class CustomMsgViewHolder4 extends MsgViewHolderBase {

	public CustomMsgViewHolder4(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	private SimpleDraweeView icon;
	private TextView cardName;
	private TextView dutyName;
	private TextView address;
	/**
	 * Holds the card from the most recent bind; if parsing throws before the assignment, the
	 * previous card stays here.
	 */
	BusinessCardInfo info = null;

	@Override
	protected int getContentResId() {
		return R.layout.nim_message_item_custom_type_4;
	}

	@Override
	protected void inflateContentView() {
		icon  = (SimpleDraweeView) findViewById(R.id.msg_icon);
		cardName = (TextView) findViewById(R.id.businesscard_name);
		dutyName = (TextView) findViewById(R.id.businesscard_duty);
		address = (TextView) findViewById(R.id.businesscard_address);
	}

	@Override
	protected void bindContentView() {
		try {
			CustomMsgBean customMsgBean = CustomMsgHelper.parseCustomMsgBean(message);
			Gson gson = new Gson();
			info = gson.fromJson(customMsgBean.getContent(),BusinessCardInfo.class);
			// An empty logo hides the icon with alpha 0 instead of clearing it, so the view keeps
			// its place in the layout and any picture loaded earlier stays invisible under it.
			if(TextUtils.isEmpty(info.getEnterpriseLogo())){
				icon.setAlpha(0f);
			}else{
				icon.setAlpha(1f);
				icon.setImageURI(info.getEnterpriseLogo());
			}
			cardName.setText(info.getCardName());
			dutyName.setText(info.getCardDuty());
			address.setText(info.getEnterpriseName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onItemClick() {
		CustomMsgBean customMsgBean = CustomMsgHelper.parseCustomMsgBean(message);
		if (TextUtils.isEmpty(customMsgBean.getContent()))
			return;
		Intent intent = new Intent();
		intent.setAction("com.yiguo.uauslese.p2pbusinesscarddetail");
		// setPackage limits delivery of the card JSON to receivers in this app's package.
		intent.setPackage(context.getPackageName());
		intent.putExtra("cardInfo",customMsgBean.getContent());
		context.sendBroadcast(intent);
	}
}
