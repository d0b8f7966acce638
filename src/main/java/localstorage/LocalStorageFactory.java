package localstorage;

import android.content.Context;

/**
 * Hands out the app's LocalStorage. The second argument of create is the storage to use; left at
 * its default (mask bit 2 of create$default) it is the encrypted DataStore one.
 */
public final class LocalStorageFactory {
    public static final LocalStorageFactory instance = new LocalStorageFactory();

    private LocalStorageFactory() {
    }

    public LocalStorage create(Context context, LocalStorage storage) {
        return storage;
    }

    public static LocalStorage create$default(LocalStorageFactory factory, Context context, LocalStorage storage, int mask, Object unused) {
        return factory.create(context, (mask & 2) != 0 ? new DataStoreLocalStorage(context) : storage);
    }
}
