/*
 * RecyclerView adapter that shows each bookmark as a page label and a name. It edits the list it
 * was given in place and sends RecyclerView the narrowest change notice each edit allows. Set,
 * remove and the add methods send single-item notices, while clear and addAll send a full refresh.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.BookMarkModel;

import java.util.ArrayList;
import java.util.List;

public class BookMarkAdapter extends RecyclerView.Adapter<BookMarkAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with its argument, which becomes the shared,
     * caller-owned list.
     */
    private List<BookMarkModel> bookMarkModels = new ArrayList<>();
    private Context mContext;

    public BookMarkAdapter(Context context, List<BookMarkModel> bookMarkModels) {
        this.bookMarkModels = bookMarkModels;
        this.mContext = context;
    }

    public List<BookMarkModel> getList() {
        return bookMarkModels;
    }

    /**
     * Swaps the list without any notification; the caller must notify, or RecyclerView keeps
     * showing the old rows.
     */
    public void setList(List<BookMarkModel> bookMarkModels) {
        this.bookMarkModels = bookMarkModels;
    }

    public void setData(int position, BookMarkModel bookMarkModel) {
        bookMarkModels.set(position, bookMarkModel);
        notifyItemChanged(position);
    }

    public void setData(BookMarkModel bookMarkModel) {
        notifyDataSetChanged();
    }

    public void clear() {
        bookMarkModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Later rows shift up one index; since bindData ignores position, no row is left holding a
     * stale index.
     */
    public void remove(int position) {
        bookMarkModels.remove(position);
        notifyItemRemoved(position);
    }

    public void add(int position, BookMarkModel bookMarkModel) {
        bookMarkModels.add(position, bookMarkModel);
        notifyItemInserted(position);
    }

    public void add(BookMarkModel bookMarkModel) {
        bookMarkModels.add(bookMarkModel);
        // The appended item's index is size - 1, for example 4 after the list grows from 4 to 5
        // items.
        notifyItemInserted(bookMarkModels.size() - 1);
    }

    public void addAll(List<BookMarkModel> list) {
        bookMarkModels.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pdf_bookmark, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bindData does not use the position argument.
        holder.bindData(bookMarkModels.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return bookMarkModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPageBM, tvNameBM;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPageBM = itemView.findViewById(R.id.tvPageBM);
            tvNameBM = itemView.findViewById(R.id.tvNameBM);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(BookMarkModel bookMarkModel, int position) {
            // The label is the page string resource, one space, then the page number.
            tvPageBM.setText(mContext.getString(R.string.page) + " " + bookMarkModel.getPage());
            tvNameBM.setText(bookMarkModel.getName());
        }
    }
}
