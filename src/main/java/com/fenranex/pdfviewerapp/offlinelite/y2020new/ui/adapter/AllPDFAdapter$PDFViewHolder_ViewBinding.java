/*
 * Fills one list row's name, date, size and more-icon fields from its item view by id, and nulls
 * them on unbind. A missing view, or one of the wrong type, makes the lookup throw an exception
 * naming the field.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;

public class AllPDFAdapter$PDFViewHolder_ViewBinding implements Unbinder {
  private AllPDFAdapter.PDFViewHolder target;

  @UiThread
  public AllPDFAdapter$PDFViewHolder_ViewBinding(AllPDFAdapter.PDFViewHolder target, View source) {
    this.target = target;

    target.nameFile = Utils.findRequiredViewAsType(source, R.id.tv_name_file, "field 'nameFile'", TextView.class);
    target.dateFile = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateFile'", TextView.class);
    target.sizeFile = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'sizeFile'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPDFAdapter.PDFViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws rather than passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameFile = null;
    target.dateFile = null;
    target.sizeFile = null;
    target.ivMore = null;
  }
}
