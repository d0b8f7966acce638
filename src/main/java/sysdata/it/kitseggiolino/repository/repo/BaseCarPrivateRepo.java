/*
 * Gives subclasses the seggiolino private API client and the car seat database, alongside what
 * BasePrivateRepo supplies; both fields are set when each repository instance is constructed.
 */
package sysdata.it.kitseggiolino.repository.repo;

import sysdata.it.core.repository.repo.BasePrivateRepo;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.remote.SeggiolinoPrivateApi;
import sysdata.it.kitseggiolino.repository.remote.SeggiolinoPrivateApiClient;

/**
 * Base private repository for managing car seat database and API
 */
public class BaseCarPrivateRepo extends BasePrivateRepo {
    protected SeggiolinoPrivateApi api2 = SeggiolinoPrivateApiClient.createApi();
    protected CarSeatDatabase database2 = CarSeatDatabase.getInstance();
}
