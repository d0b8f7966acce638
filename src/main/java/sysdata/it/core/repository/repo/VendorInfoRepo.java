/*
 * Fetches the vendor home page as an RxJava Observable of Resource<VendorHomePage> through a
 * shared singleton. A NetworkBoundResourceObs builder receives five callbacks: save predicates
 * that accept every result, an API source that calls getVendorHomePage on the inherited api
 * client, a connectivity callback returning the demo flag, and a mock source that unwraps a
 * bundled file's body. The request takes no user or device id, unlike the private repositories.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.VendorHomePage;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

/**
 * Manage the CRUD requests to server API
 */
public class VendorInfoRepo extends BasePublicRepo {


    /**
     * Singleton instance
     */
    private static final Object LOCK = new Object();
    /**
     * Volatile, so threads that skip the lock still see a fully constructed instance.
     */
    private static volatile VendorInfoRepo instance;

    /**
     * Constructor
     * This is a singleton class
     */
    private VendorInfoRepo() {
        super();
    }


    /**
     * Method that creates an instance of VendorInfoRepo once
     * @return This method returns the VendorInfoRepo instance
     */
    public static VendorInfoRepo getInstance(){
        if( instance == null ){
            synchronized (LOCK){
                // Checked again inside the lock so two racing first callers cannot each create an
                // instance.
                if( instance == null ){
                    instance = new VendorInfoRepo();
                }
            }
        }
        return instance;
    }


    // --------------------------------------------
    // GET VENDOR INFO
    // --------------------------------------------

    /**
     * Call to service that gets the vendor information
     *
     * @return Observable of type Resource<VendorHomePage>
     */
    public Observable<Resource<VendorHomePage>> getVendorInfo() {
        // No arguments are captured; the API and mock sources are plain method references.
        return new NetworkBoundResourceObs.Builder<VendorHomePage>()
                .shouldSave(this::shouldSaveVendorPage)
                .skipSave(this::skipSaveVendorPage)
                .apiSource(this::requestVendorInfo)
                .isConnected(this::isConnectedForVendor)
                .mockSource(this::requestVendorInfoMock)
                .build();
    }

    private boolean shouldSaveVendorPage(VendorHomePage ignored) {
        return true;
    }

    private boolean skipSaveVendorPage(VendorHomePage ignored) {
        return false;
    }

    /**
     * Sends no parameters; each response is converted by GsonUtils.toResource.
     */
    private Observable<Resource<VendorHomePage>> requestVendorInfo() {
        return api
                .getVendorHomePage()
                .map(response -> GsonUtils.toResource(response));
    }

    /**
     * Returns the demo flag; the page argument is not read.
     */
    private boolean isConnectedForVendor(VendorHomePage ignored) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Unwraps the body of the parsed JF4UResponse and wraps it as a success in a single map step.
     */
    private Observable<Resource<VendorHomePage>> requestVendorInfoMock() {
        TypeToken<JF4UResponse<VendorHomePage>> typeToken = new TypeToken<JF4UResponse<VendorHomePage>>(){};
        String filename = "getvendorinfousingget";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> Resource.success(((JF4UResponse<VendorHomePage>) rt).getBdy()));
    }

}
