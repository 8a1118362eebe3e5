package com.syvovo.uauslese.messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.extra.attachment.CustomAttachment;
import com.netease.nim.uikit.business.session.extra.attachment.CustomAttachment2;
import com.netease.nim.uikit.business.session.extra.attachment.CustomAttachment3;
import com.netease.nim.uikit.business.session.viewholder.CustomMsgViewHolder;
import com.netease.nim.uikit.business.session.viewholder.CustomMsgViewHolder2;
import com.netease.nim.uikit.business.session.viewholder.CustomMsgViewHolder3;
import com.netease.nim.uikit.business.session.viewholder.CustomMsgViewHolder4;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvovo.uauslese.modulelinker.ModuleLinker;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter;
import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Before;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The message screens against the backend stand-in, logged in as the message tests' own user
 * (13800000005, whose messages they change); routes come from the manifest.
 */
public abstract class MessagesTestBase extends AppTestBase {
    @Before
    public void messagesSetUp() throws Exception {
        login("13800000005", "555555");
    }

    /** The route the activity fired next, or null. */
    static String nextRoute(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getData() == null ? null : next.getData().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** What externalNetUtils hands back for the key (the data, or "failed"). */
    static Object fetch(String key, Map<String, String> params) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        ExternalDataGetter getter = ModuleLinker.Companion.getApi("externalNetUtils");
        getter.getData(key, new ExternalDataCallBack() {
            @Override
            public void onData(Object data) {
                result.set(data);
            }

            @Override
            public void onFailed() {
                result.set("failed");
            }
        }, params);
        return await(result::get);
    }

    /** Lets the main looper's clock run, so layout frames happen. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row of a RecyclerView at position once it is laid out, or null. */
    static View row(RecyclerView list, int position) {
        frames();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Shows one IM message in the activity as the chat list does: through a message adapter whose
     * view holders are the custom ones, one per attachment class.
     */
    static View showInChat(Activity activity, IMMessage message) {
        BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter(Collections.singletonList(message)) {
            {
                addItemType(1, CustomMsgViewHolder.class);
                addItemType(2, CustomMsgViewHolder2.class);
                addItemType(3, CustomMsgViewHolder3.class);
                addItemType(13, CustomMsgViewHolder4.class);
            }

            @Override
            protected int getViewType(IMMessage m) {
                Class<?> k = m.getAttachment().getClass();
                return k == CustomAttachment.class ? 1 : k == CustomAttachment2.class ? 2 : k == CustomAttachment3.class ? 3 : 13;
            }
        };
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        parent.addView(holder.itemView);
        return holder.itemView;
    }
}
