/*
 * Shows a custom text message: only the parsed content string goes into a single TextView. A click
 * opens the message's link in a browsable app when one is set, and both bindContentView and
 * onItemClick parse the current message again through CustomMsgHelper.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.customized.CustomMsgHelper;

/**
 * 自定义文本消息
 */
public class CustomMsgViewHolder2 extends MsgViewHolderBase {

	public CustomMsgViewHolder2(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	private TextView type2Title;

	@Override
	protected int getContentResId() {
		return R.layout.nim_message_item_custom_type_2;
	}

	@Override
	protected void inflateContentView() {
		type2Title = (TextView) findViewById(R.id.custom_type_2_tv);
	}

	@Override
	protected void bindContentView() {
		// Parsing sits inside the try, so any exception from parsing or binding only prints a
		// stack trace and leaves the TextView showing its previous text.
		try {
			CustomMsgBean customMsgBean = CustomMsgHelper.parseCustomMsgBean(message);
			type2Title.setText(customMsgBean.getContent());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onItemClick() {
		CustomMsgBean customMsgBean = CustomMsgHelper.parseCustomMsgBean(message);
		if (TextUtils.isEmpty(customMsgBean.getLinkurl()))
			return;
		// Same implicit browsable intent as the other custom holders; a launch failure is
		// swallowed and the click does nothing.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(Uri.parse(customMsgBean.getLinkurl()));
			intent.setComponent(null);
			intent.setSelector(null);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
