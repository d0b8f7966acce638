/*
 * Gives each private repository the API from PrivateApiClient.getApi() and the database from
 * CoreDatabase.getInstance(), both resolved when a subclass instance is constructed.
 */
package sysdata.it.core.repository.repo;

import sysdata.it.core.repository.local.CoreDatabase;
import sysdata.it.core.repository.remote.PrivateApi;
import sysdata.it.core.repository.remote.PrivateApiClient;

public abstract class BasePrivateRepo {

  protected PrivateApi api = PrivateApiClient.getApi();
  protected CoreDatabase database = CoreDatabase.getInstance();
}
