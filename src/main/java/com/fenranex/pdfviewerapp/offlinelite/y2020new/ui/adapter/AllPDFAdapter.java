/*
 * RecyclerView adapter over a list of PDF records that the caller owns and this class edits in
 * place. Each row shows a record's name, date and size. Tapping a row opens ShowPdfActivity with
 * the file, and the more icon opens a popup whose actions delete, describe, rename or share it.
 * Delete and rename act on three things: the file on disk, the repository row keyed by path, and
 * the list entry at the row's bound position. Both then redraw the whole list, so every row's
 * captured position is refreshed.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.AppUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.FilesUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.TimeUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.database.PdfRepository;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity.ShowPdfActivity;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.dialog.DetailDialog;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.dialog.RenameDialog;

import java.io.File;
import java.util.List;

public class AllPDFAdapter extends RecyclerView.Adapter<AllPDFAdapter.PDFViewHolder> {
    /**
     * This is the same List object the constructor got, so adds, removes and replacements here
     * show up in the caller's list too.
     */
    private List<PdfEntityModel> listItems;
    private Context mContext;

    public AllPDFAdapter(Context context, List<PdfEntityModel> items) {
        listItems = items;
        mContext = context;
    }

    @NonNull
    @Override
    public PDFViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf, viewGroup, false);
        return new PDFViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PDFViewHolder holder, int position) {
        PdfEntityModel pdfEntityModel = listItems.get(position);
        // The row's menu listener captures this position and later uses it as the list index for
        // delete and rename.
        holder.bindData(pdfEntityModel, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * The mContext parameter shadows the field; position must still index this record in listItems
     * when an action runs.
     */
    public void showMenuItemDetails(final Context mContext, View view, PdfEntityModel pdfEntityModel, int position) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        // Delete asks for confirmation first, and the message includes the
                        // record's name.
                        new AlertDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.app_name))
                                .setMessage(mContext.getString(R.string.request_delete, pdfEntityModel.getName()))
                                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // File.delete returns false on failure; then only a toast
                                        // shows, and the repository row and the list entry are
                                        // kept.
                                        if (!pdfEntityModel.getFile().delete()) {
                                            Toast.makeText(mContext, mContext.getString(R.string.delete_fail), Toast.LENGTH_LONG)
                                                    .show();
                                        } else {
                                            // delete from database
                                            PdfRepository.getInstance(mContext).deleteFileById(pdfEntityModel.getPath());
                                            // Runs after the file is gone, with the same path the
                                            // repository row was keyed by.
                                            FilesUtils.scanFile(mContext, pdfEntityModel.getPath());
                                            listItems.remove(position);
                                            // A full refresh rebinds every visible row, so each
                                            // row's captured position shifts to match the
                                            // shortened list: after index 2 is removed, the row
                                            // that was at 3 is rebound with 2.
                                            notifyDataSetChanged();
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .show();
                        return true;
                    case R.id.menu_detail:
                        DetailDialog detailDialog = DetailDialog.newInstance(pdfEntityModel, mContext);
                        detailDialog.initData();
                        detailDialog.show();
                        return true;
                    case R.id.menu_rename:
                        RenameDialog renameDialog = new RenameDialog(mContext, R.style.MyThemeDialogNoBg);
                        renameDialog.init(pdfEntityModel, mContext, new RenameDialog.OnResult() {
                            @Override
                            public void rename() {
                                // An empty new name only shows a toast; the file, the list and the
                                // repository stay unchanged.
                                if ("".equals(renameDialog.getNewName())) {
                                    Toast.makeText(mContext, mContext.getString(R.string.enter_text), Toast.LENGTH_LONG).show();
                                } else {
                                    // The returned file gives the new path. The old path is still
                                    // read from pdfEntityModel below, since that record is never
                                    // changed.
                                    File newFile = FilesUtils.rename(mContext, pdfEntityModel.getFile(), renameDialog.getNewName());
                                    FilesUtils.scanFile(mContext, pdfEntityModel.getPath());
                                    FilesUtils.scanFile(mContext, newFile.getPath());
                                    // The list gets a new record holding only path, name, date and
                                    // size; its other fields keep whatever PdfEntityModel's
                                    // constructor sets.
                                    PdfEntityModel entityModel = new PdfEntityModel();
                                    entityModel.setPath(newFile.getPath());
                                    // The last four characters are dropped as the extension:
                                    // "report.pdf" becomes "report".
                                    entityModel.setName(newFile.getName().substring(0, newFile.getName().length() - 4));
                                    // lastModified is in milliseconds; dividing by 1000 stores
                                    // seconds, like the record's other timestamps.
                                    entityModel.setDate(newFile.lastModified() / 1000);
                                    entityModel.setSize(newFile.length());
                                    listItems.set(position, entityModel);
                                    notifyDataSetChanged();
                                    // update database
                                    PdfRepository.getInstance(mContext).updatePath(pdfEntityModel.getPath(), entityModel.getPath(), entityModel.getName());
                                }
                            }
                        });
                        renameDialog.show();
                        return true;
                    case R.id.menu_share:
                        // getUriForFile needs a FileProvider registered under this authority whose
                        // paths cover the file, or it throws IllegalArgumentException. The content
                        // URI lets the receiving app read the file.
                        Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", pdfEntityModel.getFile());
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("application/pdf");
                        // The subject is the name without ".pdf", "_" and "-" read as spaces:
                        // "my_report.pdf" gives "my report".
                        String title = pdfEntityModel.getFile().getName().replace(".pdf", "").replace("_", " ")
                                .replace("-", " ");
                        share.putExtra(Intent.EXTRA_SUBJECT, title);
                        share.putExtra(Intent.EXTRA_TEXT, "mypdf");
                        share.putExtra(Intent.EXTRA_STREAM, contentUri);
                        // A failure to start the chooser is only logged; the menu click still
                        // counts as handled.
                        try {
                            mContext.startActivity(Intent.createChooser(share, "Share PDF"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    // Unknown ids are also reported as handled.
                    default:
                        return true;
                }
            }
        });
        popupMenu.show();
    }

    public void addItem(PdfEntityModel pdfEntityModel) {
        listItems.add(pdfEntityModel);
        // The new item is last, so its index is size - 1: a list of 3 grows to 4 and index 3 is
        // announced.
        notifyItemInserted(listItems.size() - 1);
    }

    /**
     * Inserting in the middle shifts the later rows, so everything is rebound and their captured
     * positions are refreshed.
     */
    public void add(int position, PdfEntityModel pdfEntityModel) {
        listItems.add(position, pdfEntityModel);
        notifyDataSetChanged();
    }

    public void clear() {
        listItems.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<PdfEntityModel> pdfEntityModels) {
        listItems.addAll(pdfEntityModels);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(PdfEntityModel pdfEntityModel);
    }

    /**
     * Inner rather than static, so its listeners can reach the adapter's mContext and
     * showMenuItemDetails. The fields stay non-private because the binding class assigns them
     * directly.
     */
    public class PDFViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_file)
        TextView nameFile;
        @BindView(R.id.tv_date)
        TextView dateFile;
        @BindView(R.id.tv_size)
        TextView sizeFile;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        public PDFViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(PdfEntityModel pdfEntityModel, int position) {
            nameFile.setText(pdfEntityModel.getName());
            dateFile.setText(TimeUtils.getTimeFromSeconds(pdfEntityModel.getDate()));
            sizeFile.setText(AppUtils.getFileLength(pdfEntityModel.getSize()));
            // Listeners are replaced on every bind, so a recycled row acts on the record it now
            // shows, not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pdfView = new Intent(mContext, ShowPdfActivity.class);
                    pdfView.setAction(Intent.ACTION_VIEW);
                    // Sends a file URI plus the record under "SEND_FILE_PDF", the extra
                    // ShowPdfActivity reads its record from.
                    pdfView.setData(Uri.fromFile(pdfEntityModel.getFile()));
                    pdfView.putExtra("SEND_FILE_PDF", pdfEntityModel);
                    mContext.startActivity(pdfView);
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuItemDetails(mContext, v, pdfEntityModel, position);
                }
            });
        }
    }
}
