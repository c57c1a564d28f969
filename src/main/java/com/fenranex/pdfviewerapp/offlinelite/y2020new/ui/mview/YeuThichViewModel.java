/*
 * YeuThichViewModel follows the same pattern as GanDayViewModel but queries getFavoritePDF(1). The
 * constructor fetches the LiveData once, and getPdfLiveData returns that same object to every
 * observer. FavoriteFactory carries the Application into the constructor, because
 * NewInstanceFactory alone would call only a no-argument constructor.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.database.PdfRepository;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

import java.util.List;

public class YeuThichViewModel extends AndroidViewModel {
    private PdfRepository repository;

    /**
     * The constructor replaces this placeholder, so observers never see the empty MutableLiveData.
     */
    private LiveData<List<PdfEntityModel>> pdfLiveData = new MutableLiveData<>();

    public YeuThichViewModel(@NonNull Application application) {
        super(application);
        repository = PdfRepository.getInstance(application);
        // The query runs once for each ViewModel instance, so a retained ViewModel hands the same
        // LiveData back after a configuration change.
        pdfLiveData = repository.getFavoritePDF(1);
    }

    public LiveData<List<PdfEntityModel>> getPdfLiveData() {
        return pdfLiveData;
    }


    public static class FavoriteFactory extends ViewModelProvider.NewInstanceFactory{

        private Application application;

        public FavoriteFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a YeuThichViewModel is always built, so callers must
            // request only this class.
            return (T) new YeuThichViewModel(application);
        }
    }
}
