/*
 * GanDayViewModel exposes a list of PdfEntityModel rows that it fetches from PdfRepository once,
 * in its constructor, by calling getRecentPDF(1); every caller of getPdfLiveData then observes
 * that same LiveData. The nested RecentFactory passes the Application into the constructor,
 * because NewInstanceFactory, which it extends, would otherwise call only a no-argument
 * constructor.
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

public class GanDayViewModel extends AndroidViewModel {

    private PdfRepository repository;

    /**
     * This empty MutableLiveData is replaced in the constructor, so getPdfLiveData returns the
     * repository's LiveData, not this one.
     */
    private LiveData<List<PdfEntityModel>> pdfLiveData = new MutableLiveData<>();

    public GanDayViewModel(@NonNull Application application) {
        super(application);
        repository = PdfRepository.getInstance(application);
        pdfLiveData = repository.getRecentPDF(1);
    }

    public LiveData<List<PdfEntityModel>> getPdfLiveData() {
        return pdfLiveData;
    }


    public static class RecentFactory extends ViewModelProvider.NewInstanceFactory{

        private Application application;

        public RecentFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a GanDayViewModel is always built, so this factory must
            // only be asked for that class; for any other class, the unchecked cast fails where
            // the caller uses the result.
            return (T) new GanDayViewModel(application);
        }
    }
}
