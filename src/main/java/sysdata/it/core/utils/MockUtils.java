/*
 * Builds an Observable that, when subscribed, finds the raw resource by name and parses it with
 * the shared Gson into the given type.
 */
package sysdata.it.core.utils;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;

import sysdata.it.core.CoreApplicationContext;

/**
 * Demo data: a reply read from res/raw/&lt;name&gt;.json and parsed like a server reply.
 */
public class MockUtils {

    public static <T> Observable<T> fromRawFile(String name, Type type) {
        return Observable.fromCallable(() -> {
            Context context = CoreApplicationContext.getAppContext();
            // getIdentifier gives 0 for an unknown name, so openRawResource throws and the
            // subscriber receives an error instead of a value.
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            try (InputStream in = context.getResources().openRawResource(id);
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GsonUtils.getGson().fromJson(reader, type);
            }
        });
    }
}
