/*
 * Keeps one lazily created shared repository whose loadDelegate builds a NetworkBoundResource and
 * returns its LiveData. The fetch predicate always returns true, the save predicate always returns
 * false, and saveCallResult does nothing. The type argument is never read.
 */
package sysdata.it.kitbase.repository.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResource;

public class AddDelegateRepo {
    private static AddDelegateRepo instance = null;

    private AddDelegateRepo(){

    }

    public static AddDelegateRepo getInstance(){
        if (instance == null){
            instance = new AddDelegateRepo();
        }
        return instance;
    }

    public LiveData<Resource<Object>> loadDelegate(String type) {

        return new NetworkBoundResource<Object>(){

            @Override
            protected LiveData<Resource<Object>> createCall() {
                MutableLiveData<Resource<Object>> data = new MutableLiveData<>();
                // MutableLiveData.setValue must run on the main thread, and the LiveData already
                // holds the success result when it is returned.
                data.setValue(Resource.success(new Object()));
                return data;
            }

            @Override
            protected LiveData<Object> loadFromDb() {
                MutableLiveData<Object> data = new MutableLiveData<>();
                // The local load always yields null data.
                data.setValue(null);
                return data;
            }
            @Override
            protected void saveCallResult(Object item) {

            }

            @Override
            protected boolean shouldFetch(Object data) {
                return true;
            }

            @Override
            protected boolean shouldSaveResult(Object data) {
                return false;
            }


        }.asLiveData();
    }

}
