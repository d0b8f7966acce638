/*
 * Holds one static ObjectMapper and one static module. Each call adds the given deserializers to
 * that module, registers it and returns the same mapper instance. Deserializers added by earlier
 * calls stay in place.
 */
package sysdata.it.core.repository.remote;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Map;


public class JacksonMapper {

    private static ObjectMapper mapper = new ObjectMapper();
    private static SimpleModule module = new SimpleModule();

    public static ObjectMapper createMapper(Map<Class<?>, JsonDeserializer> deserializerMap) {

        // A null map adds nothing, but the module is still registered and the shared mapper
        // returned.
        if (deserializerMap != null) {
            for (Map.Entry<Class<?>, JsonDeserializer> entry : deserializerMap.entrySet()) {
                module.addDeserializer(entry.getKey(), entry.getValue());
            }
        }

        mapper.registerModule(module);

        return mapper;
    }
}
