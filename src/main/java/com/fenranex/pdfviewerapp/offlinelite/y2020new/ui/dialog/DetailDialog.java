/*
 * Builds a plain alert dialog showing one PDF model's details. newInstance attaches the model, and
 * initData must run before show, because it sets the title, message and OK button from that model.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.AppUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.TimeUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

/**
 * A file's name, path, size and date.
 */
public class DetailDialog extends AlertDialog {
    private PdfEntityModel pdfEntityModel;

    private DetailDialog(Context context) {
        super(context);
    }

    public static DetailDialog newInstance(PdfEntityModel pdfEntityModel, Context context) {
        DetailDialog dialog = new DetailDialog(context);
        dialog.pdfEntityModel = pdfEntityModel;
        return dialog;
    }

    public void initData() {
        setTitle(pdfEntityModel.getName());
        setMessage("Name: " + pdfEntityModel.getName()
                + "\nPath: " + pdfEntityModel.getPath()
                + "\nSize: " + AppUtils.getFileLength(pdfEntityModel.getSize())
                + "\nDate: " + TimeUtils.getTimeFromSeconds(pdfEntityModel.getDate()));
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.ok), (dialog, which) -> dismiss());
    }
}
