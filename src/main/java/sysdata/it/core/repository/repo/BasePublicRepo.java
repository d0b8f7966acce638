/*
 * Gives each public repository the API returned by PublicApiClient.createApi() at construction
 * time.
 */
package sysdata.it.core.repository.repo;

import sysdata.it.core.repository.remote.PublicApi;
import sysdata.it.core.repository.remote.PublicApiClient;

public abstract class BasePublicRepo {

  protected PublicApi api = PublicApiClient.createApi();
}
