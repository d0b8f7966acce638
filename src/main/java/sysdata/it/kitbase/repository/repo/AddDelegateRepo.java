package sysdata.it.kitbase.repository.repo;

import androidx.lifecycle.s_2;
import androidx.lifecycle.v_2;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResource;

public class AddDelegateRepo {
    private static AddDelegateRepo instance = null;

    private AddDelegateRepo(){

    }

    /**
     * Created lazily on the first call; every later call returns the same instance.
     */
    public static AddDelegateRepo getInstance(){
        if (instance == null){
            instance = new AddDelegateRepo();
        }
        return instance;
    }

    public s_2<Resource<Object>> loadDelegate(String type) {

        // Nothing real is fetched or stored. The call always succeeds with a new Object, the
        // database value is always null, and results are never saved.
        return new NetworkBoundResource<Object>(){

            @Override
            protected s_2<Resource<Object>> createCall() {
                v_2<Resource<Object>> data = new v_2<>();
                data.o(Resource.success(new Object()));
                return data;
            }

            @Override
            protected s_2<Object> loadFromDb() {
                v_2<Object> data = new v_2<>();
                data.o(null);
                return data;
            }
            @Override
            protected void saveCallResult(Object item) {

            }

            @Override
            protected boolean shouldFetch(Object data) {
                // Fetch on every load, because the database never holds data.
                return true;
            }

            @Override
            protected boolean shouldSaveResult(Object data) {
                return false;
            }


        }.asLiveData();
    }

}
