/*
 * Covers the chat side with the IM UI kit under Robolectric. chat() gives a bare Activity as host,
 * and custom() wraps an attachment in a P2P custom message to im10001. entity() builds a
 * CustomizedMsgEntity around a CustomMsgBean, and text() reads a TextView under a root;
 * showInChat, fetch and frames come from MessagesTestBase. The tests cover the message tab's IM
 * login, rows for the three custom attachments, and a business card sent, shown, opened in detail
 * and saved. They also cover the partner profile lookup and a four-star rating.
 */
package com.syvovo.uauslese.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extra.attachment.CustomAttachment;
import com.netease.nim.uikit.business.session.extra.attachment.CustomAttachment2;
import com.netease.nim.uikit.business.session.extra.attachment.CustomAttachment3;
import com.netease.nim.uikit.business.session.extra.entity.CustomMsgBean;
import com.netease.nim.uikit.business.session.extra.entity.CustomizedMsgEntity;
import com.netease.nim.uikit.business.session.module.BusinessCardContainer;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.widget.RattingBar;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvovo.uauslese.base.view.fragment.MainMessageListFragment;
import com.syvovo.uauslese.baselib.chat.ChatFactory;
import com.syvovo.uauslese.modulelinker.ModuleLinker;
import com.syvovo.uauslese.modulelinker.bean.BusinessCardInfo;
import com.syvovo.uauslese.modulelinker.bean.BusinessCardResponse;
import com.syvovo.uauslese.modulelinker.bean.IMUserInfo;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalGeneralInterface;
import com.syvovo.uauslese.modulelinker.interfaces.OnRequestFinishedListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** IM login, custom chat messages, business cards, the partner's profile, rating. */
public class ChatTest extends MessagesTestBase {

    private static Activity chat() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static IMMessage custom(MsgAttachment attachment) {
        return MessageBuilder.createCustomMessage("im10001", SessionTypeEnum.P2P, attachment);
    }

    private static CustomizedMsgEntity<CustomMsgBean> entity(int type, String title, String content, String image, String link) {
        CustomMsgBean bean = new CustomMsgBean();
        // The type is set twice, as a string on the bean and as an int on the entity, so both
        // carry the same number for each attachment.
        bean.setType(String.valueOf(type));
        bean.setTitle(title);
        bean.setContent(content);
        bean.setImageurl(image);
        bean.setLinkurl(link);
        CustomizedMsgEntity<CustomMsgBean> entity = new CustomizedMsgEntity<>();
        entity.setType(type);
        entity.setData(bean);
        return entity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void messageTabLogsTheUserIntoIm() throws Exception {
        // Resetting the login name first means the awaited name can only come from the fragment's
        // own IM login.
        ChatFactory.INSTANCE.setLoginName("");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so it is attached to the host before the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainMessageListFragment()).commitNow();
        await(() -> "im10005".equals(ChatFactory.INSTANCE.getLoginName()));
        assertEquals("imtoken-10005", ChatFactory.INSTANCE.getLoginToken());
    }

    @Test
    public void customMessagesShowInTheirViewHolders() {
        Activity chat = chat();
        CustomAttachment card = new CustomAttachment();
        card.setEntity(entity(1, "樱桃季", "美早满199减30", "", "http://127.0.0.1/h5/cherry.html"));
        View row = showInChat(chat, custom(card));
        assertEquals("樱桃季", text(row, R.id.message_item_title));
        assertEquals("美早满199减30", text(row, R.id.nim_message_item_text_body));
        // Clicking the type 1 row opens its link url as the data of the started activity.
        row.performClick();
        assertEquals("http://127.0.0.1/h5/cherry.html", shadowOf(chat).getNextStartedActivity().getDataString());

        CustomAttachment2 link = new CustomAttachment2();
        link.setEntity(entity(2, "", "查看物流", "", ""));
        row = showInChat(chat, custom(link));
        assertEquals("查看物流", text(row, R.id.custom_type_2_tv));
        row.performClick();
        // The type 2 row starts nothing on click, which the null from getNextStartedActivity
        // shows.
        assertNull(shadowOf(chat).getNextStartedActivity());

        CustomAttachment3 image = new CustomAttachment3();
        image.setEntity(entity(3, "", "", "http://127.0.0.1/static/good/30002.png", ""));
        row = showInChat(chat, custom(image));
        // A non-null controller shows the image view was given the image url to load; the test
        // does not wait for the image itself.
        assertNotNull(((SimpleDraweeView) row.findViewById(R.id.custom_type_3_img)).getController());
    }

    @Test
    public void businessCardIsSentShownAndSaved() throws Exception {
        Activity chat = chat();
        BusinessCardInfo card = ((BusinessCardResponse) fetch("businessCard", null)).getBusinessCard();
        IMUserInfo partner = (IMUserInfo) fetch("userInfo", Collections.singletonMap("userId", "10001"));
        List<IMMessage> sent = new ArrayList<>();
        // Overriding complexSending collects the outgoing message instead of sending it, so the
        // test can check its session and then show it in a row.
        Container session = new Container(chat, "im10001", SessionTypeEnum.P2P) {
            @Override
            public void complexSending(IMMessage message) {
                sent.add(message);
            }
        };
        BusinessCardContainer cards = new BusinessCardContainer(chat);
        cards.showSend(partner, card, "", "im10001", session);
        assertEquals("果园老张", text(chat.getWindow().getDecorView(), R.id.businesscard_nick));
        chat.findViewById(R.id.businesscard_send).performClick();
        // After sending, card_layout is no longer found in the activity, so the sending overlay
        // has closed.
        assertNull(chat.findViewById(R.id.businesscard_layout));
        assertEquals("im10001", sent.get(0).getSessionId());

        View row = showInChat(chat, sent.get(0));
        assertEquals("陈晓", text(row, R.id.businesscard_name));
        assertEquals("烟台樱桃小陈商行", text(row, R.id.businesscard_address));

        // the chat screen listens for card taps and shows the detail
        Class<?> reciever = Class.forName("com.netease.nim.uikit.business.session.activity.CardDetailReciever");
        // The receiver class is reached by name through reflection; onResume is invoked with a
        // null target, so it is a static method taking the activity and a receiver of that class.
        java.lang.reflect.Constructor<?> make = reciever.getConstructor(BusinessCardContainer.BusinessCardLoader.class);
        make.setAccessible(true);
        // The loader only forwards showDetail to the card container, so a tapped card row opens
        // the detail panel in this activity; showSend is left empty.
        BroadcastReceiver listener = (BroadcastReceiver) make.newInstance(new BusinessCardContainer.BusinessCardLoader() {
            @Override
            public void showSend(Container container) {
            }

            @Override
            public void showDetail(BusinessCardInfo info) {
                cards.showDetail(info);
            }
        });
        java.lang.reflect.Method onResume = reciever.getMethod("onResume", Activity.class, reciever);
        onResume.setAccessible(true);
        onResume.invoke(null, chat, listener);
        row.performClick();
        frames();
        View detail = chat.findViewById(R.id.card_body);
        assertEquals("13800000005", text(detail, R.id.businesscard_contactnumber));
        assertEquals("chenxiao@example.com", text(detail, R.id.businesscard_contactemail));

        chat.findViewById(R.id.card_download).performClick();
        // The supplier skips other toasts and yields the first one that starts with the saved-file
        // prefix.
        String saved = await(() -> {
            String toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.startsWith("文件已保存于") ? toast : null;
        });
        // The path is cut out between the prefix with its colon and space and the fixed suffix,
        // e.g. prefix + /sd/Pictures/a.png + suffix leaves /sd/Pictures/a.png.
        File png = new File(saved.substring("文件已保存于: ".length(), saved.length() - " 路径下".length()));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), png.getParentFile());
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
    }

    @Test
    public void partnerProfileIsFetched() throws Exception {
        // The profile is asked for with an IM account id here, while
        // businessCardIsSentShownAndSaved passes a plain user id for the same key.
        IMUserInfo partner = (IMUserInfo) fetch("userInfo", Collections.singletonMap("userId", "im10003"));
        assertEquals("蔬菜批发王", partner.getNickName());
        assertEquals("13800000003", partner.getPhoneNumber());
        assertEquals("1", partner.isVerify());
    }

    @Test
    public void conversationIsRatedWithTheTappedStars() throws Exception {
        RattingBar stars = new RattingBar(chat());
        AtomicReference<String> tip = new AtomicReference<>();
        AtomicReference<String> result = new AtomicReference<>();
        ExternalGeneralInterface general = ModuleLinker.Companion.getApi("generalUtils");
        // The listener gets the score and tip text, records the tip and sends the score to
        // evaluationConversation, whose callback stores "rated" plus the score or "failed".
        stars.setRattingListener((score, text) -> {
            tip.set(text);
            general.evaluationConversation("im10001", score, new OnRequestFinishedListener() {
                @Override
                public void onData(Object data) {
                    result.set("rated " + score);
                }

                @Override
                public void onFailed() {
                    result.set("failed");
                }
            });
        });
        // Clicking the fourth star view makes the listener fire with score 4, so the tip and the
        // rating result both follow from this one click.
        stars.findViewById(R.id.start_layout_4).performClick();
        assertEquals("好", tip.get());
        assertEquals("rated 4", await(result::get));
        // The thank-you toast is checked only after the awaited result is set, so it is expected
        // once the rating callback has run.
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
    }
}
