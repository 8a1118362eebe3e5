/*
 * Checks that a script error added to the shared error list shows in the web fragment's debug
 * dialog. Each entry is formatted with a running number, its source and its line and column. The
 * dialog's clear button must empty both the text and the shared list.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.syvovo.uauslese.base.view.fragment.X5WebViewFragment;
import com.syvovo.uauslese.base.view.fragment.ShowErrorsDialogClick;
import com.syvovo.uauslese.baselib.R;
import com.syvovo.uauslese.baselib.jsbridge.webview.ErrorPipe;
import com.syvovo.uauslese.baselib.jsbridge.webview.WebViewCollector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Script errors a page reports are listed in the debugging dialog. */
public class WebDebugDialogTest extends WebTestBase {

    @Test
    public void reportedErrorsAreListedUntilCleared() throws Exception {
        Page page = open(page("bridge.html")).load();
        // The error list is static and shared across tests, so it is emptied first to make the new
        // error entry number 1.
        ErrorPipe.errorPipes.clear();
        new WebViewCollector().addError("x is not defined", page.url, "12", "5", "ReferenceError");

        X5WebViewFragment fragment = (X5WebViewFragment) page.activity.getSupportFragmentManager().getFragments().get(0);
        // The click handler is called directly with a null view, and the dialog it shows is read
        // as Robolectric's latest dialog.
        new ShowErrorsDialogClick(fragment).onClick(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText value = dialog.findViewById(R.id.value);
        String text = value.getText().toString();
        assertTrue(text, text.startsWith("1.SRC: " + page.url + " (12,5)"));
        assertTrue(text, text.contains("ERR: x is not defined"));

        dialog.findViewById(R.id.clear).performClick();
        assertEquals("", value.getText().toString());
        assertTrue(ErrorPipe.errorPipes.isEmpty());
    }
}
