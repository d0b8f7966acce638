package sysdata.it.kitbase.viewmodel.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.kitbase.repository.repo.AddDelegateRepo;

/**
 * Live data of repository results; addDelegate pushes each Resource the repository request yields
 * into this instance.
 */
public class AddDelegateLiveData extends MutableLiveData<Resource<Object>> {

    /**
     * getClass() is resolved at runtime, so a subclass gets its own simple name here.
     */
    private String tag = AddDelegateLiveData.this.getClass().getSimpleName();
    private AddDelegateRepo repository;

    public AddDelegateLiveData() {
        this.repository = AddDelegateRepo.getInstance();
    }


    /**
     * Text typed to filter the delegates; cleared by the step-2 button.
     */
    private String searchText;

    @Override
    protected void onActive() {
        super.onActive();
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    // Forwards every result of the repository request to this live data
    public void addDelegate(final String code) {
        // Each call builds a new anonymous observer; calling twice creates two.
        repository.loadDelegate(code).observeForever(new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> resource) {
                setValue(resource);
            }
        });
    }
}
