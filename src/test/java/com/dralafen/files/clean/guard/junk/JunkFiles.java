package com.dralafen.files.clean.guard.junk;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files and rows for the junk tests. */
final class JunkFiles {

    static void install(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
    }

    /** An installed app with one cache file under Android/data. */
    static File appCache(String pkg, int size) throws IOException {
        install(pkg);
        return write(new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg + "/cache/junk.tmp"), size);
    }

    static File write(File f, int size) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** The list row whose text view titleId reads text, scrolled into view. */
    static View row(RecyclerView list, int titleId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = v.findViewById(titleId);
            if (title != null && text.contentEquals(title.getText())) {
                return v;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
