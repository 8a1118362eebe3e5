/*
 * Shows a custom image message whose view is sized to the picture. bindContentView loads the
 * message's image URL through Fresco and hands the view to FrescoUtils, which fixes the width at
 * 300dp in pixels and sets the height from the image's aspect ratio once the image arrives. A
 * click opens the message's link, if any, in a browsable app.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.customized.CustomMsgHelper;

/**
 * 自定义图片消息
 */
public class CustomMsgViewHolder3 extends MsgViewHolderBase {

    public CustomMsgViewHolder3(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private SimpleDraweeView type3Img;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_custom_type_3;
    }

    @Override
    protected void inflateContentView() {
        type3Img = (SimpleDraweeView) findViewById(R.id.custom_type_3_img);
    }

    @Override
    protected void bindContentView() {
        try {
            CustomMsgBean customMsgBean = CustomMsgHelper.parseCustomMsgBean(message);
            type3Img.setImageURI(customMsgBean.getImageurl());
            // This builds a new controller for the same URL and replaces the one set on the line
            // above; only this one carries the listener that resizes the view. Example: at density
            // 2.0 the width is 600px, so a 1200x800 image gets a 400px height.
            FrescoUtils.setControllerListener(type3Img, customMsgBean.getImageurl(), FrescoUtils.dp2px(context, 300));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick() {
        CustomMsgBean customMsgBean = CustomMsgHelper.parseCustomMsgBean(message);
        if (TextUtils.isEmpty(customMsgBean.getLinkurl()))
            return;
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
