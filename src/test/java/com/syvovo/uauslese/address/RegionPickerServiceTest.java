/*
 * Opens the province, city and district picker through the runtime interface with preset region
 * ids. It checks that the three wheels start at the matching positions, picks them, and reads the
 * JSON answer passed to the callback.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.syvovo.uauslese.baselib.core.GeneralApplicationRuntimeInterface;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The province/city/district picker modules call: opens at the given region and answers its ids and names. */
public class RegionPickerServiceTest extends AddressTestBase {

    @Test
    public void pickerOpensAtTheGivenRegionAndAnswersIt() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects callback results; onFailed adds a marker string, so a failed picker makes the
        // JSONObject cast below fail the test.
        List<Object> answers = new ArrayList<>();
        new GeneralApplicationRuntimeInterface().showProvinceCityZonePicker(page, new ExternalDataCallBack() {
            @Override
            public void onData(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailed() {
                answers.add("failed");
            }
        }, "370000", "370600", "370686");
        // The picker shows as a dialog, so its appearance signals that the wheels are built and
        // can be read.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The preset ids land at indexes 1, 0 and 1, in province, city and district order.
        org.junit.Assert.assertArrayEquals(new int[]{1, 0, 1}, pickerPositions());
        // Picking the same indexes should make the answer echo the preset ids together with their
        // names.
        pick(1, 0, 1);

        JSONObject answer = (JSONObject) answers.get(0);
        assertEquals("370000", answer.get("provinceId"));
        assertEquals("烟台市", answer.get("cityName"));
        assertEquals("370686", answer.get("districtId"));
        assertEquals("栖霞市", answer.get("districtName"));
    }
}
