/*
 * Deletes rows through the ContentResolver, addressed either by a URI string or by a Uri, and
 * returns the provider's count of deleted rows. cleanCache uses this to empty the game package,
 * market package and game label tables in turn.
 */
package com.ixtatec.assistant.crack.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ixtatec.assistant.crack.provider.resource.GameLabelColumns;
import com.ixtatec.assistant.crack.provider.resource.GamePackageColumns;
import com.ixtatec.assistant.crack.provider.resource.MarketPackageColumns;

public class CleanProvideUtils {

    public static int cleanProvide(Context context, String uri, String selection, String[] selectionArgs)
    {
      Uri uri1 = Uri.parse(uri);
      ContentResolver cr = context.getContentResolver();
      return cr.delete(uri1, selection, selectionArgs);
    }

    public static int cleanProvide(Context context,Uri uri,String selection,String[] selectionArgs)
    {
      ContentResolver cr = context.getContentResolver();
      return cr.delete(uri, selection, selectionArgs);
    }

    public static void cleanCache(Context context)
    {
      Log.d("clean", "clean");
      // Null selection and arguments ask each provider to delete every row of its table.
      cleanProvide(context, GamePackageColumns.CONTENT_URI,null,null);
        cleanProvide(context,MarketPackageColumns.CONTENT_URI,null,null);
        cleanProvide(context,GameLabelColumns.CONTENT_URI,null,null);

    }
}
