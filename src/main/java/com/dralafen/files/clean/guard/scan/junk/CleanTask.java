/*
 * Deletes the user-selected junk entries in the background, then calls the callback on the main
 * thread. Items are grouped into sections, and each item's type decides how its data is cast and
 * what is deleted. Type 1 is an ApkInfo whose path is deleted, type 2 a single File, and type 4 an
 * AppCacheModel whose files are deleted one by one. Unselected items and types 0 and 3 are left
 * untouched.
 */
package com.dralafen.files.clean.guard.scan.junk;

import android.os.AsyncTask;

import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.util.FileDeleter;

import java.io.File;
import java.util.List;

public final class CleanTask extends AsyncTask<Void, Void, Void> {
    private List<CleanSectionModel> sections;
    private Callback callback;

    @Override
    protected final void onPostExecute(final Void value) {
        super.onPostExecute(value);
        // Runs after the background pass whether or not anything was deleted. A null callback is
        // allowed.
        if (callback != null) {
            callback.invoke();
        }
    }

    public CleanTask(final List<CleanSectionModel> sections, final Callback callback) {
        this.sections = sections;
        this.callback = callback;
    }

    @Override
    protected final Void doInBackground(final Void... voids) {
        // A null or empty section list, or sections with null or empty data, simply produce no
        // deletions.
        if (sections != null && !sections.isEmpty()) {
            // 遍历所有的 section
            for (final CleanSectionModel section : sections) {
                if (section.data == null || section.data.isEmpty()) continue;

                // 遍历当前 section 下面的所有 items
                for (final CleanModel item : section.data) {
                    // 未选择
                    if (!item.selected) {
                        continue;
                    }

                    // Type 0 items are skipped before any cast is attempted.
                    if (item.type == 0) {
                        continue;
                    }

                    if (item.type == 1) {
                        // Precondition: item.data must be the class that matches its type. A
                        // mismatch throws ClassCastException on the background thread and ends the
                        // pass.
                        final ApkInfo info = (ApkInfo) item.data;
                        FileDeleter.delete(info.path);
                    } else if (item.type == 2) {
                        final File file = (File) item.data;
                        FileDeleter.delete(file);
                    } else if (item.type == 3) {
                        // entries of this type are not deleted here
                    } else if (item.type == 4) {
                        final AppCacheModel info = (AppCacheModel) item.data;
                        // A cache with a null file list is skipped, and an empty list deletes
                        // nothing.
                        if (info.data != null) {
                            for (final File file : info.data) {
                                FileDeleter.delete(file);
                            }
                        }
                    }
                }
            }
        }

        return null;
    }
}
