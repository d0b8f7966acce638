package sysdata.it.core.repository.repo

import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import retrofit2.Response
import sysdata.it.androidarchitecture.AndroidArchitectureContext
import sysdata.it.androidarchitecture.repository.Resource
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs
import sysdata.it.core.repository.remote.model.JF4UResponse
import sysdata.it.core.repository.remote.model.RebrandingResponse
import sysdata.it.core.utils.GsonUtils
import sysdata.it.core.utils.MockUtils

/**
 * The private constructor means instances come only from getInstance.
 */
class RebrandingRepo private constructor() : BasePublicRepo() {

    fun getRebranding(): Observable<Resource<RebrandingResponse>> {
        return NetworkBoundResourceObs.Builder<RebrandingResponse>()
            .fresh({ s -> isFresh(s) }) // Decides whether the cached data is still fresh.
            .stale({ s -> isStale(s) }) // Decides whether the cached data is stale.
            .remote { loadRemote(this) } // Define how data should be downloaded remotely.
            .networkCheck { s -> isNetworkAvailable(s) } // Determine how network availability should be checked.
            .mock({ loadMock() }) // Fetches mock data locally.
            .buildObservable()
    }

    companion object {
        /**
         * Internal reference to the [RebrandingRepo] instance.
         */
        private var instance: RebrandingRepo? = null

        /**
         * Lock to prevent multiple instantiations.
         */
        private val lock = Any()

        /**
         * Public method to retrieve the singleton instance of [RebrandingRepo].
         *
         * @return the instance of [RebrandingRepo]
         */
        @JvmStatic
        fun getSharedInstance(): RebrandingRepo? {
            // Java callers (via @JvmStatic) and Kotlin callers share the same lazily created
            // instance.
            return getInstance()
        }

        /**
         * Public method to retrieve the singleton instance of [RebrandingRepo].
         *
         * @return the instance of [RebrandingRepo]
         */
        fun getInstance(): RebrandingRepo? {
            // The outer null check skips the lock once the instance exists. The inner check stops
            // two threads that both passed the outer check from each creating an instance.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = RebrandingRepo()
                    }
                }
            }

            return instance
        }

        /**
         * Freshness check for the cached data.
         *
         * @returns always returns true.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun isFresh(model: RebrandingResponse?): Boolean {
            // Every cached value, including null, is reported as fresh.
            return true
        }

        /**
         * Staleness check for the cached data.
         *
         * @returns always returns false.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun isStale(model: RebrandingResponse?): Boolean {
            // No cached value, including null, is ever reported as stale.
            return false
        }

        /**
         * Loads the data from the remote Api.
         *
         * @return an [Observable] wrapping the remote result as a [Resource]
         */
        private fun loadRemote(repo: RebrandingRepo): Observable<Resource<RebrandingResponse>> {
            return repo.api.getRebranding().map(this::toResource)
        }

        /**
         * Converts the [retrofit2.Response] to a [Resource].
         *
         * @param resp a [retrofit2.Response] object
         *
         * @return a [Resource] object
         */
        @Suppress("UNCHECKED_CAST")
        private fun toResource(resp: Response<*>): Resource<RebrandingResponse> {
            val res = GsonUtils.toResource(resp as Response<JF4UResponse<RebrandingResponse>>)
            // Whenever parsing produced data, it is rewrapped as a success, whatever status the
            // parsed resource carried. Without data, the resource is returned unchanged so its
            // status reaches the caller.
            res.data?.let {
                return Resource.success(it)
            }

            return res
        }

        /**
         * Checks whether the network is available.
         *
         * @return the availability of the network.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun isNetworkAvailable(model: RebrandingResponse): Boolean {
            // The model is ignored, so the result depends only on device-wide network state.
            return AndroidArchitectureContext.isNetworkAvailable()
        }

        /**
         * Loads mock data.
         *
         * @return an [Observable] containing the mock data
         */
        private fun loadMock(): Observable<Resource<RebrandingResponse>> {
            // The anonymous TypeToken subclass keeps the generic argument, so Gson parses the mock
            // as JF4UResponse<RebrandingResponse> rather than an erased type.
            return MockUtils.fromRawFile<JF4UResponse<RebrandingResponse>>("getrebrandingusingget", object:
                TypeToken<JF4UResponse<RebrandingResponse>>(){}.type
            )
            .map(this::extractBody)
            .map(this::toSuccessResource)
        }

        /**
         * Extracts the body from the [JF4UResponse].
         *
         * @param resp a [JF4UResponse] of [RebrandingResponse]
         *
         * @return the data model body as a [RebrandingResponse] object
         */
        @Suppress("UNCHECKED_CAST")
        private fun extractBody(resp: Any): RebrandingResponse {
            // Only the outer JF4UResponse type is checked by this cast, because the generic
            // argument is erased at run time.
            return (resp as JF4UResponse<RebrandingResponse>).bdy
        }

        /**
         * Converts the [RebrandingResponse] into a [Resource].
         *
         * @param model a [RebrandingResponse] data model
         *
         * @return a [Resource] object*/
        private fun toSuccessResource(model: RebrandingResponse): Resource<RebrandingResponse> {
            return Resource.success(model)
        }
    }
}
