package com.ixtatec.assistant.crack.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.widgets.ListViewEx;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list whose first page failed shows the network error with a retry button (lists of job 12). */
@RunWith(RobolectricTestRunner.class)
public class UIHelperTest {

    @Test
    public void networkFailScreenShowsErrorAndRetries() {
        Context context = RuntimeEnvironment.getApplication();
        ListViewEx list = new ListViewEx(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        final int[] retries = {0};
        UIHelper.setNetworkFailScreen(list, context.getString(R.string.retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        });

        View empty = list.getListView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getListView().getVisibility());
        assertEquals(context.getString(R.string.network_error),
                ((TextView) empty.findViewById(R.id.list_state_text)).getText().toString());
        Button retry = (Button) empty.findViewById(R.id.list_state_button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(1, retries[0]);
    }
}
