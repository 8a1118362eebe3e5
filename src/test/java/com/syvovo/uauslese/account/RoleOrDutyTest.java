/*
 * Opens the role list by route, with page_type=0 and the current role given in my_role, and waits
 * for its five entries. It checks that only the current role carries the selected mark, then taps
 * another role and reads the new role back from the profile page.
 */
package com.syvovo.uauslese.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MyInformationActivity;
import com.syvovo.uauslese.base.view.activity.RoleOrDutyActivity;

import org.junit.Test;

/** Choosing the role (the duty page is the same list with other values). */
public class RoleOrDutyTest extends AccountTestBase {

    @Test
    public void currentRoleIsMarkedAndAnotherOneIsSaved() throws Exception {
        login(EDITOR, "666666");
        // my_role decides which row starts out marked as selected.
        RoleOrDutyActivity roles = open(RoleOrDutyActivity.class, "yplpjingpin://roleorduty?page_type=0&my_role=零售商").get();
        RecyclerView list = roles.findViewById(R.id.role_duty_recycler);
        // Waiting for a known label as well as the count makes sure the rows hold data before they
        // are searched.
        await(() -> list.getAdapter().getItemCount() == 5 && findText(list, "采购商") != null);
        View current = (View) findText(list, "零售商").getParent();
        assertEquals(View.VISIBLE, current.findViewById(R.id.isselected).getVisibility());
        assertEquals(View.GONE, ((View) findText(list, "采购商").getParent()).findViewById(R.id.isselected).getVisibility());

        ((View) findText(list, "采购商").getParent()).performClick();
        // Tapping another row saves it and finishes the list, so the profile is opened afterwards
        // to read the stored role.
        await(roles::isFinishing);
        MyInformationActivity info = open(MyInformationActivity.class, "yplpjingpin://userinfosetting").get();
        await(() -> "采购商".equals(((TextView) info.findViewById(R.id.role)).getText().toString()));
    }
}
