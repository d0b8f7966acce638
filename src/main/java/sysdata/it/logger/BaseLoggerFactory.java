/*
 * Builds BaseLogger instances tagged either with a class's simple name or with a given name. Each
 * call creates a new logger.
 */
package sysdata.it.logger;

import java.util.Objects;

public final class BaseLoggerFactory {
    public static final BaseLoggerFactory instance = new BaseLoggerFactory();

    private BaseLoggerFactory() {
    }

    public static final BaseLogger forClass(Class<?> ownerClass) {
        String simpleName = ownerClass.getSimpleName();
        return new BaseLogger(simpleName);
    }

    public static final BaseLogger forName(String ownerClassName) {
        // A null name fails here with NullPointerException; forClass fails the same way on a null
        // class, at getSimpleName.
        Objects.requireNonNull(ownerClassName);
        return new BaseLogger(ownerClassName);
    }
}
