package sysdata.it.androidarchitecture.repository;

/**
 * <p>
 * @param <T> the type parameter
 */
public class Resource<T> {
    /**
     * The Status.
     */
    public final Status status;

    /**
     * The Data.
     */
    public final T data;

    /**
     * The Throwable.
     */
    public final Throwable throwable;

    /**
     * The Message.
     */
    public final String message;

    /**
     * Private, so instances come only from the static factories, which decide which fields are set
     * for each status.
     */
    private Resource(Status status,
                     T data,
                     String message,
                     Throwable throwable) {

        this.status = status;
        this.data = data;
        this.message = message;
        this.throwable = throwable;
    }

    /**
     * Failed resource.
     *
     * @param <T>     the type parameter
     * @param message the message
     * @param data    the data
     * @param e       the throwable
     * @return the resource
     */
    public static <T> Resource<T> failed(String message, T data, Throwable e) {
        return new Resource<>(Status.FAILED, data, message, e);
    }

    /**
     * Failed with error resource.
     *
     * @param <T>     the type parameter
     * @param message the message
     * @param throwable       the throwable
     * @return the resource
     */
    public static <T> Resource<T> failedWithError(String message, Throwable throwable) {
        // Data is always null here; only message and throwable describe the failure.
        return failed(message, null, throwable);
    }

    /**
     * As failed resource.
     *
     * @param <T>  the type parameter
     * @param from the from
     * @return the resource
     */
    public static <T> Resource<T> asFailed(Resource from){
        // Copies message and throwable but drops data and the source status. Any Resource, even a
        // successful one, becomes FAILED.
        return new Resource<>(Status.FAILED,
                null,
                from.message,
                from.throwable);
    }

    /**
     * As failed of type resource.
     *
     * @param <T>  the type parameter
     * @param from the from
     * @param type the type
     * @return the resource
     */
    public static <T> Resource<T> asFailedOfType(Resource from,
                                                 Class<T> type){
        // The type argument only fixes T for the caller; it is never read or checked.
        return new Resource<>(Status.FAILED,
                null,
                from.message,
                from.throwable);
    }

    /**
     * Running resource.
     *
     * @param <T>  the type parameter
     * @param data the data
     * @return the resource
     */
    public static <T> Resource<T> running(T data) {
        // Carries the given data, which may be null; message and throwable stay null.
        return new Resource<>(Status.RUNNING, data, null, null);
    }

    /**
     * With data resource.
     *
     * @param <T>  the type parameter
     * @param from the from
     * @param data the data
     * @return the resource
     */
    public static <T> Resource<T> withData(Resource from,
                                           T data){
        // Keeps the status, message and throwable of from and replaces only the data. For example,
        // a FAILED input stays FAILED with the new data.
        return new Resource<>(from.status,
                data,
                from.message,
                from.throwable);
    }

    /**
     * Copy of from with its status, message and throwable but no data; the type argument only
     * fixes T.
     */
    public static <T> Resource<T> withoutData(Resource from, Class<T> type) {
        return new Resource<>(from.status, null, from.message, from.throwable);
    }

    /**
     * Success resource.
     *
     * @param <T>  the type parameter
     * @param data the data
     * @return the resource
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    /**
     * To string string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        // The data's own toString is included, so a large payload makes long output.
        return "Resource{" +
                "status=" + status +
                ", data=" + data +
                ", throwable=" + throwable +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * The enum Status.
     */
    public enum Status {RUNNING, SUCCESS, FAILED}

}
