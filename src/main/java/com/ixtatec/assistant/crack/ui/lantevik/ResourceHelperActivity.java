package com.ixtatec.assistant.crack.ui.lantevik;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.GameResourceColumns;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;

/**
 * How to use an assist that comes with the app: its name and description, read by its resource id
 * (extra_resource_id; extra_apkid names the game's package build).
 */
public class ResourceHelperActivity extends BaseActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_helper);
        long rid = getIntent().getLongExtra("extra_resource_id", 0);
        Cursor c = getContentResolver().query(
                Uri.withAppendedPath(GameResourceColumns.CONTENT_URI_RID, String.valueOf(rid)), null, null, null, null);
        if (c != null) {
            if (c.moveToFirst()) {
                ResourceItem item = new ResourceItem(c);
                setActionBarTitle(item.getDetail().getDisplayName());
                ((TextView) findViewById(R.id.resource_helper_name)).setText(item.getDetail().getDisplayName());
                ((TextView) findViewById(R.id.resource_helper_text)).setText(item.getDetail().getDescription());
            }
            c.close();
        }
    }
}
