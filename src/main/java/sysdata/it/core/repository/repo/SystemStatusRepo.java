package sysdata.it.core.repository.repo;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.system.SystemStatusErrorBroadcastReceiver;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

/**
 * Manage the CRUD requests to server API
 */
public class SystemStatusRepo extends BasePublicRepo {


    /**
     * Singleton instance
     */
    private static final Object LOCK = new Object();
    /**
     * Created lazily by getInstance and shared by every caller after that.
     */
    private static volatile SystemStatusRepo instance;

    /**
     * Constructor
     * This is a singleton class
     */
    private SystemStatusRepo() {
        super();
    }


    /**
     * Method that creates an instance of SystemStatusRepo once
     * @return This method returns the SystemStatusRepo instance
     */
    public static SystemStatusRepo getInstance(){
        // The unlocked check skips synchronization once the instance exists. The locked check
        // below keeps racing threads from creating two instances.
        if( instance == null ){
            synchronized (LOCK){
                if( instance == null ){
                    instance = new SystemStatusRepo();
                }
            }
        }
        return instance;
    }



    // --------------------------------------------
    // STATUS
    // --------------------------------------------
    /**
     * Call to service that gets the system status
     *
     * @return Observable of type Resource<SystemStatus>
     */
    public Observable<Resource<SystemStatus>> getSystemStatus(String lastUpdate) {
        // lastUpdate is captured by the lambda for the API source. The mock source ignores it and
        // always reads the same file.
        return new NetworkBoundResourceObs.Builder<SystemStatus>()
                .shouldSave(this::shouldSaveStatus)
                .skipSave(this::skipSaveStatus)
                .apiSource(()->requestSystemStatus(lastUpdate))
                .isConnected(this::isConnectedForStatus)
                .mockSource(this::requestSystemStatusMock)
                .build();
    }

    private boolean shouldSaveStatus(SystemStatus ignored) {
        return true;
    }

    private boolean skipSaveStatus(SystemStatus ignored) {
        return false;
    }

    private Observable<Resource<SystemStatus>> requestSystemStatus(String lastUpdate) {
        return api
                .getSystemStatus(
                        lastUpdate
                )
                .map(response -> {
                    // Raw Resource type. When data is null, the converted resource is returned
                    // unchanged.
                    Resource ret = GsonUtils.toResource(response);
                    if( ret.data != null )  {
                        SystemStatus retData = (SystemStatus) ret.data;
                        // A non-working system is reported by broadcast, then the result is passed on as working
                        if( !retData.getIsWorking() ){
                            // The intent reads the redirect, label and message before they are
                            // overwritten below, so these steps must stay in this order.
                            Intent intent = SystemStatusErrorBroadcastReceiver.createErrorIntent(
                                    retData.getRedirect(),
                                    retData.getRedirectButtonLabel(),
                                    retData.getMessage()
                            );
                            CoreApplicationContext.getAppContext().sendBroadcast(intent);

                            // Subscribers therefore always see a working status with no message;
                            // the error reaches the app only through the broadcast.
                            retData.setIsWorking(true);
                            retData.setMessage(null);
                        }
                        // Whenever data is present, the resource is rebuilt as success, whatever
                        // status the conversion produced.
                        ret = Resource.success(retData);
                    }
                    return ret;
                });
    }

    /**
     * Accepts any object; the result depends only on the demo flag.
     */
    private boolean isConnectedForStatus(Object ignored) {
        return AndroidArchitectureContext.isDemo();
    }

    private Observable<Resource<SystemStatus>> requestSystemStatusMock() {
        TypeToken<JF4UResponse<SystemStatus>> typeToken = new TypeToken<JF4UResponse<SystemStatus>>(){};
        String filename = "getsystemstatususingget";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> ((JF4UResponse<SystemStatus>) rt).getBdy())
                .map(rt -> Resource.success(rt));
    }

}
