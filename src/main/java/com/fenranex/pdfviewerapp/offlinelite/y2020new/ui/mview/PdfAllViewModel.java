/*
 * PdfAllViewModel obtains a PdfRepository from the Application in its constructor and also keeps
 * that Application in a field of its own. DocumentsFactory passes the Application through to the
 * constructor, because NewInstanceFactory alone would call only a no-argument constructor.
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

public class PdfAllViewModel extends AndroidViewModel {

    private PdfRepository repository;

    private Application application;

    private LiveData<List<PdfEntityModel>> pdfLiveData = new MutableLiveData<>();

    /**
     * The same Application goes both to super, which AndroidViewModel keeps for getApplication,
     * and to PdfRepository.getInstance.
     */
    public PdfAllViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        repository = PdfRepository.getInstance(application);
    }

    public static class DocumentsFactory extends ViewModelProvider.NewInstanceFactory{
        private Application application;

        public DocumentsFactory(Application application){
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a PdfAllViewModel is always returned, so callers must
            // request only this class.
            return (T) new PdfAllViewModel(application);
        }
    }
}
