/*
 * MainViewModel keeps no observable state and only forwards writes to PdfRepository: saveAllFile
 * hands a whole list to insertListPdfFile, and removeAll calls deleteAll. MainFactory passes the
 * Application into the constructor so the repository can be obtained from it.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.database.PdfRepository;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

import java.util.List;

public class MainViewModel extends AndroidViewModel {

    private PdfRepository repository;

    public MainViewModel(@NonNull Application application) {
        super(application);
        repository = PdfRepository.getInstance(application);
    }

    /**
     * The list is passed on unchanged, so the handling of an empty list or duplicate entries is
     * decided by insertListPdfFile.
     */
    public void saveAllFile(List<PdfEntityModel> list){
        repository.insertListPdfFile(list);
    }

    public void removeAll(){
        repository.deleteAll();
    }

    public static class MainFactory extends ViewModelProvider.NewInstanceFactory{
        private Application application;

        public MainFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Like the other factories, this ignores modelClass and always returns a
            // MainViewModel.
            return (T) new MainViewModel(application);
        }
    }
}
