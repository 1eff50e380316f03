/*
 * Confirmation dialog for deleting files: the body comes from a string resource and the title from
 * a file count. The negative button dismisses the dialog, and the positive button is passed on to
 * the public confirmListener.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;

import com.dralafen.files.clean.guard.R;

public final class DeleteFilesDialog extends CommonAlertDialog {
    public OnConfirmListener confirmListener;

    public DeleteFilesDialog(Context context) {
        super(context);
        this.tvContent.setText(R.string.delete_apk_dialog_content);
        setPositiveButton("删除", new BaseDialog.OnConfirmListener() {
            @Override
            public final void onConfirm() {
                if (DeleteFilesDialog.this.confirmListener != null) {
                    DeleteFilesDialog.this.confirmListener.onConfirm();
                }
            }
        });
        setNegativeButton("取消", new BaseDialog.OnConfirmListener() {
            @Override
            public final void onConfirm() {
                DeleteFilesDialog.this.dismiss();
            }
        });
    }

    /**
     * Replaces the inherited setTitle(int), so any int is shown as a count rather than read as a
     * resource id: 3 gives 删除3个文件.
     */
    @Override
    public final void setTitle(int count) {
        setTitle("删除" + count + "个文件");
    }
}
