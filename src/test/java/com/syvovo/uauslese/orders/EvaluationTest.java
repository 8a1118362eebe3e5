/*
 * Evaluates a received order on the evaluation screen and checks that the order leaves the
 * to-evaluate tab. The test fills the first commodity row's remark and rating. It adds one photo
 * through the add tile, the popup and a faked gallery result, then waits for the loading to
 * settle. Finally it submits and reads the order back from the list screens.
 */
package com.syvovo.uauslese.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.OrderEvaluationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Evaluate a received order with stars, text and a photo. */
public class EvaluationTest extends OrdersTestBase {

    @Test
    public void evaluationWithAPhotoFinishesTheOrder() throws Exception {
        login(BUYER, "abc123");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://orderevaluation?orderId=80010"));
        // setClass makes the route intent explicit, so Robolectric builds the evaluation screen
        // with the order id in its data.
        intent.setClass(app, OrderEvaluationActivity.class);
        OrderEvaluationActivity activity = Robolectric.buildActivity(OrderEvaluationActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.evaluation_commodity_list);
        RecyclerView.ViewHolder row = until(() -> list.findViewHolderForAdapterPosition(0));
        ((EditText) row.itemView.findViewById(R.id.remark)).setText("很甜，包装完好");
        // start_layout_4 is looked up inside this row's rating bar, not across the whole screen.
        row.itemView.findViewById(R.id.RattingBar_Commodity).findViewById(R.id.start_layout_4).performClick();

        // add a photo from the gallery: the empty tile, the popup, then the picked file comes back
        RecyclerView photos = row.itemView.findViewById(R.id.recyclerView_Photo);
        until(() -> photos.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.btn_item_add).performClick();
        PopupWindow popup = until(() -> shadowOf(app).getLatestPopupWindow());
        OrderListTest.click(popup.getContentView(), "从相册选择");
        // The popup choice is expected to start the gallery pick for a result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(app.getCacheDir(), "apple.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A four-byte file is enough to give the pick result a real file URI.
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // Hands the picked file back as if the gallery had returned it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Two tiles, with the loading dialog hidden, mark the photo as added.
        until(() -> activity.findViewById(R.id.id_loadingdialog).getVisibility() != android.view.View.VISIBLE
                && photos.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.submit).performClick();
        // The screen finishes once the evaluation has been submitted.
        until(activity::isFinishing);
        OrdersScreens.Tab all = OrdersScreens.myOrders(0);
        assertEquals("已完成", ((android.widget.TextView) all.card("80010").findViewById(R.id.order_status)).getText().toString());
        // myOrders(4) only returns once that tab lists something or shows its failure view, so
        // this check needs other orders still waiting for evaluation.
        assertTrue(OrdersScreens.myOrders(4).orderIds().stream().noneMatch("80010"::equals));
    }
}
