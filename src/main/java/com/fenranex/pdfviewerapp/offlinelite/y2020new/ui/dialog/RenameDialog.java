/*
 * A themed alert dialog whose init builds an edit field prefilled with the model's name, plus the
 * two buttons; init must run before show and before getNewName.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

/**
 * An edit field holding the file's name; OK hands over to OnResult and closes.
 */
public class RenameDialog extends AlertDialog {
    private EditText mEditName;

    public RenameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void init(PdfEntityModel pdfEntityModel, Context context, OnResult onResult) {
        mEditName = new EditText(context);
        mEditName.setText(pdfEntityModel.getName());
        setView(mEditName);
        // OK only signals; the callback reads the text through getNewName, which returns the field
        // as typed, whether empty or unchanged.
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> onResult.rename());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dismiss());
    }

    public String getNewName() {
        return mEditName.getText().toString();
    }

    public interface OnResult {
        void rename();
    }
}
