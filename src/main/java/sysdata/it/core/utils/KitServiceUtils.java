package sysdata.it.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Service type keys registered by the product modules, each with the number that orders it.
 */
public class KitServiceUtils {

    private static final Map<String, Integer> serviceIds = new HashMap<>();

    public static void addServiceIds(Map<String, Integer> ids) {
        serviceIds.putAll(ids);
    }

    /** The registered number of a service type, -1 when the type was never registered. */
    public static int getServiceId(String typeCode) {
        Integer id = serviceIds.get(typeCode);
        return id != null ? id : -1;
    }
}
