/*
 * PDFViewModel reads one PdfEntityModel by file path and forwards writes for single records to
 * PdfRepository. loadPDF replaces the pdf field with the repository's LiveData, so getPdfFile must
 * be called after loadPDF. A reference taken earlier still points at the initial empty
 * MediatorLiveData and never receives the record. PDFFactory supplies the Application to the
 * constructor.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.database.PdfRepository;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

public class PDFViewModel extends AndroidViewModel {

    private PdfRepository repository;

    private LiveData<PdfEntityModel> pdf = new MediatorLiveData<>();

    public PDFViewModel(@NonNull Application application) {
        super(application);
        repository = PdfRepository.getInstance(application);
    }

    public void loadPDF(String path){
        // Each call replaces the field, so observers of an earlier path's LiveData are not moved
        // to the new one.
        pdf = repository.getPdfFileByPath(path);
    }

    public LiveData<PdfEntityModel> getPdfFile() {
        return pdf;
    }

    /**
     * There are two write paths: this one calls insertOrUpdate, while saveFile calls
     * insertPdfFile.
     */
    public void saveOrUpdateFile(PdfEntityModel pdf) {
        repository.insertOrUpdate(pdf);
    }

    public void saveFile(PdfEntityModel pdf) {
        repository.insertPdfFile(pdf);
    }

    public void updateFavorite(String path){
        // Passes the fixed value 1 to updatePDF along with the path.
        repository.updatePDF(path, 1);
    }


    public static class PDFFactory extends ViewModelProvider.NewInstanceFactory{
        private Application application;

        public PDFFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PDFViewModel(application);
        }
    }
}
