/*
 * Asks the app through the page bridge to show its input box twice. Submitting the box empty sends
 * no answer, and submitting typed text answers it cut to the length limit.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.syvovo.uauslese.base.R;

import org.junit.Test;

/** The page asks for text typed in the app's input box. */
public class KeyboardInputTest extends WebTestBase {

    @Test
    public void typedTextIsAnsweredAndEmptyTextIsNot() throws Exception {
        Page page = open(page("bridge.html")).load();
        // Each call yields its own id, so the second request's answer is read apart from the
        // first.
        String id = page.call("showkeyboard", "{\"placeholder\":\"说点什么\",\"maxtextlength\":5,\"maxvisiblelines\":3}");
        View box = shadowOf(app).getLatestPopupWindow().getContentView();
        EditText input = box.findViewById(R.id.layout_input_et);
        assertEquals("说点什么", input.getHint().toString());

        box.findViewById(R.id.layout_input_btn).performClick();
        // Nothing was typed, so the call still has no answer.
        assertNull(page.answer(id));

        id = page.call("showkeyboard", "{\"placeholder\":\"说点什么\",\"maxtextlength\":5,\"maxvisiblelines\":3}");
        box = shadowOf(app).getLatestPopupWindow().getContentView();
        input = box.findViewById(R.id.layout_input_et);
        input.setText("很新鲜的樱桃");
        box.findViewById(R.id.layout_input_btn).performClick();
        // The typed text has six characters, and with maxtextlength 5 only the first five come
        // back.
        assertEquals("很新鲜的樱", page.answer(id));
    }
}
