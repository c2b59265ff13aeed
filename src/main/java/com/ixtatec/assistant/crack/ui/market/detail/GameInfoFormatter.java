/*
 * Stateless helpers that turn raw game fields into display text: byte sizes with one decimal and a
 * B, K, M or G suffix, dates as yyyy.MM.dd, and status and rating lines built from a ResourceItem
 * and parsed as HTML. It also checks whether a package is installed.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.Html;
import android.text.Spanned;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.ResourceItem;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GameInfoFormatter {

    public static String formatSize(long totalSize) {
        // Always one decimal, e.g. 512 gives "512.0B", 1536 gives "1.5K" and 3221225472 gives
        // "3.0G".
        DecimalFormat df = new DecimalFormat("#.0");
        long unit = 1024;
        long factor = unit * unit;
        // Each bound is one unit wide: below 1024 is bytes, below 1048576 is K, below 1073741824
        // is M, and anything larger is G.
        if (totalSize < unit) {
            return df.format((double) totalSize) + "B";
        } else if (totalSize < factor) {
            return df.format(totalSize / (double) unit) + "K";
        } else if (totalSize < factor * unit) {
            return df.format(totalSize / (double) factor) + "M";
        } else {
            return df.format(totalSize / (double) (factor * unit)) + "G";
        }
    }

    public static String formatDate(long date) {
        Calendar c = Calendar.getInstance();
        // Zero or negative dates fall back to the current time.
        c.setTimeInMillis(date > 0 ? date : c.getTimeInMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return formatter.format(c.getTime());
    }

    public static Spanned formatStatus(Context context, ResourceItem ri) {
        StringBuilder status = new StringBuilder();
        // Parts are appended in order: the test text, then either the downloaded or the
        // has-download text (downloaded wins), then the download count; the result goes through
        // Html.fromHtml, so markup in these strings is rendered.
        if (ri.isFlagBit1Set()) {
            status.append(context.getResources().getString(R.string.text_has_test));
        }
        if (ri.isIgnored()) {
            status.append(context.getResources().getString(R.string.text_has_downloaded));
        } else if (ri.hasUpdate()) {
            status.append(context.getResources().getString(R.string.text_has_download));
        }
        status.append(ri.getDetail().getDownloads());
        return Html.fromHtml(status.toString());
    }

    public static Spanned formatDownloads(Context context, ResourceItem ri) {
        StringBuilder status = new StringBuilder();
        // The share is positive / (positive + negative), e.g. 30 and 10 give 0.75, which the
        // locale percent format shows as "75%" inside text_have_game; with zero positives the
        // percentage is left out.
        double total = ri.getDetail().getPositiveCount();
        if ( total > 0) {
            double recent = ri.getDetail().getNegativeCount();
            NumberFormat per = NumberFormat.getPercentInstance();
            status.append(String.format(context.getResources().getString(R.string.text_have_game), per.format((total / (recent + total)))));
        }
        status.append(ri.getDetail().getDownloads());
        return Html.fromHtml(status.toString());
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws for an unknown package, and catching Exception turns that and
            // any other failure into false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (Exception e) {
            return false;
        }
    }
}
