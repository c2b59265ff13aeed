package com.ixtatec.assistant.crack.provider.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import com.ixtatec.assistant.crack.ArticleInfo;
import com.ixtatec.assistant.crack.KeyValueItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 12: which resources belong to a game version, and the one pick per game. */
@RunWith(RobolectricTestRunner.class)
public class ResourceStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static ResourceItem resource(long rid, int type, String... targets) {
        ArticleInfo info = new ArticleInfo().setTimestamp(rid).setTitle("res" + rid).setSummary("Resource " + rid).setMode(type);
        for (String target : targets) {
            info.addItem(new KeyValueItem().setName(target).setValue("*"));
        }
        return new ResourceItem(info);
    }

    private List<Long> rids(List<ResourceItem> items) {
        List<Long> rids = new ArrayList<Long>();
        for (ResourceItem item : items) {
            rids.add(item.getRid());
        }
        return rids;
    }

    @Test
    public void resourcesFollowTheVersionRangesOfTheGameAndThePluginTargets() {
        ResourceStore.saveResourceItems(context, Arrays.asList(resource(1, 2), resource(2, 2),
                resource(3, 1, "com.standin.*"), resource(4, 1, "org.other")));
        new ResourceConfigItem("com.standin.game", 1, "res1", "100-200,305").save(context);
        new ResourceConfigItem("com.standin.game", 2, "res2", "*").save(context);

        Pair<List<ResourceItem>, List<ResourceItem>> at150 = ResourceStore.queryResources(context, "com.standin.game", 150);
        assertEquals(Arrays.asList(3L), rids(at150.first));
        assertEquals(Arrays.asList(1L, 2L), rids(at150.second));
        assertEquals(Arrays.asList(2L), rids(ResourceStore.queryResources(context, "com.standin.game", 250).second));
        assertEquals(Arrays.asList(1L, 2L), rids(ResourceStore.queryResources(context, "com.standin.game", 305).second));
    }

    @Test
    public void aStoredResourceKeepsItsLocalVersionWhenTheServerSendsItAgain() {
        ResourceItem stored = resource(7, 1);
        stored.setLocalVersionCode(3);
        ResourceStore.saveResourceItems(context, Arrays.asList(stored, resource(8, 2), resource(9, 2)));
        ContentValues download = new ContentValues();
        download.put("download_id", 5);
        context.getContentResolver().update(GameResourceColumns.CONTENT_URI, download, "rid = ?", new String[]{"8"});
        // a merge refresh drops the server's resources, but not an installed or downloading one
        ResourceStore.clearResources(context);
        ResourceStore.saveResourceItems(context, Arrays.asList(resource(7, 1)));

        Cursor c = context.getContentResolver().query(GameResourceColumns.CONTENT_URI, null, null, null, "rid");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertTrue(new ResourceItem(c).isDownloaded());
        c.moveToNext();
        assertEquals(8, new ResourceItem(c).getRid());
        c.close();
    }

    @Test
    public void oneResourceIsPickedPerGame() {
        assertTrue(ResourceStore.hasDefaultSelection(context, "com.standin.game"));
        assertTrue(ResourceStore.canSelect(context, "com.standin.game"));
        ResourceStore.setSelected(context, "com.standin.game", "res1", true);
        assertFalse(ResourceStore.hasDefaultSelection(context, "com.standin.game"));
        assertFalse(ResourceStore.canSelect(context, "com.standin.game"));
        ResourceStore.setSelected(context, "com.standin.game", "res1", false);
        assertTrue(ResourceStore.canSelect(context, "com.standin.game"));
    }

    @Test
    public void aFailedOperationRollsTheBatchBackAndReachesTheCaller() throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newInsert(ResourceConfigColumns.CONTENT_URI)
                .withValues(new ResourceConfigItem("com.standin.batch", 7, "res7", "1").toContentValues()).build());
        // an empty row cannot be inserted
        ops.add(ContentProviderOperation.newInsert(ResourceConfigColumns.CONTENT_URI).withValues(new ContentValues()).build());
        try {
            context.getContentResolver().applyBatch("com.ixtatec.assistant.crack.gameresource", ops);
            fail("the failed insert was not reported");
        } catch (SQLException expected) {
        }
        Cursor c = context.getContentResolver().query(ResourceConfigColumns.CONTENT_URI, null, "pkg = ?",
                new String[]{"com.standin.batch"}, null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
