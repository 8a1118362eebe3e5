package com.syvovo.uauslese.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The account screens against the backend stand-in (one for all tests of the JVM, so a test asserts
 * only what no other test changes, or changes relative to what it read), with the route table of
 * their hosts (the manifest's intent filters).
 */
public abstract class AccountTestBase extends AppTestBase {
    /** 果园老张, password 123456, owner of the shop 20001. */
    static final String OWNER = "13800000001";
    /** 鲜果小李, password abc123, no shop. */
    static final String BUYER = "13800000002";
    /** 蔬菜批发王, password 888888, owner of the shop 20002. */
    static final String GROWER = "13800000003";
    /** 苹果小王, password 666666: the account tests' own user, whose profile they edit. */
    static final String EDITOR = "13800000004";

    /** What the process printed since the first test began (the stand-in prints the SMS codes it sends). */
    private static final StringBuffer printed = new StringBuffer();

    @Before
    public void wireAccountScreens() {
        if (!(System.out instanceof Tee)) System.setOut(new Tee(System.out));
        ApplicationRuntime.Companion.setLastAccount("");
        ApplicationRuntime.Companion.setLastIcon("");
        ApplicationRuntime.Companion.setUserId("");
        ApplicationRuntime.Companion.setLoginToken("");
    }

    /** Where the printed output ends now. */
    static int printedMark() {
        return printed.length();
    }

    /** The last SMS login code the stand-in sent to the phone after the mark, or null. */
    static String smsCodeFor(String phone, int mark) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS login code for " + phone + ": (\\d+)").matcher(printed.substring(mark));
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private static class Tee extends java.io.PrintStream {
        Tee(java.io.PrintStream out) {
            super(out, true);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            printed.append(new String(buf, off, len, java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** An activity started from a route, as the router fires it. */
    static <T extends Activity> ActivityController<T> open(Class<T> activity, String uri) {
        return Robolectric.buildActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
    }

    /** The main screen with its "我的" tab tapped, as the user reaches the personal centre. */
    static Activity personalTab() {
        Activity main = open(com.syvovo.uauslese.base.view.activity.MainActivity.class, "yplpjingpin://home").get();
        ((android.view.ViewGroup) main.findViewById(com.syvovo.uauslese.base.R.id.main_tabs)).getChildAt(5).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** The route the activity fired last, or null. */
    static String nextRoute(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getData() == null ? null : next.getData().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    static android.widget.TextView findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()))
            return (android.widget.TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
    }
}
