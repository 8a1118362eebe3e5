/*
 * Renders a custom chat message as a card with an image, a title and a text body, and opens the
 * message's link in a browsable app when the item is clicked. getContentResId picks the layout,
 * inflateContentView looks up the three views in it, and bindContentView fills them.
 * bindContentView and onItemClick each parse the current message into a CustomMsgBean again rather
 * than keeping one.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.customized.CustomMsgHelper;

public class CustomMsgViewHolder extends MsgViewHolderBase {

    public CustomMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Assigned in inflateContentView, so bindContentView needs that call to have run first.
     */
    private SimpleDraweeView type1Img;
    private TextView type1Title;
    private TextView type1Content;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_custom_type_1;
    }

    @Override
    protected void inflateContentView() {
        type1Img = (SimpleDraweeView) findViewById(R.id.message_item_thumb_thumbnail);
        type1Title = (TextView) findViewById(R.id.message_item_title);
        type1Content = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        CustomMsgBean customMsgBean = CustomMsgHelper.parseCustomMsgBean(message);
        try {
            type1Title.setText(customMsgBean.getTitle());
            type1Content.setText(customMsgBean.getContent());
            // A message without an image URL gets the local drawable instead, so a reused holder
            // does not keep the previous message's picture.
            if (!TextUtils.isEmpty(customMsgBean.getImageurl())) {
                type1Img.setImageURI(customMsgBean.getImageurl());
            } else {
                type1Img.setActualImageResource(R.drawable.nim_message_item_bg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick() {
        CustomMsgBean customMsgBean = CustomMsgHelper.parseCustomMsgBean(message);
        // Without a link the click does nothing.
        if (TextUtils.isEmpty(customMsgBean.getLinkurl())) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(customMsgBean.getLinkurl()));
            // Clearing component and selector keeps the intent implicit, so it is resolved only by
            // action, category and URI. If no app can handle it, startActivity throws and the
            // empty catch drops the click.
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

}
