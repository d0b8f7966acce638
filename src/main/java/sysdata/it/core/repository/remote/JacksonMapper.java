package sysdata.it.core.repository.remote;

import H1.b_2;

import java.util.Map;

import u1.m_2;
import u1.v_2;

public class JacksonMapper {

    private static v_2 mapper = new v_2();
    private static b_2 module = new b_2();

    public static v_2 createMapper(Map<Class<?>, m_2> deserializerMap) {

        if (deserializerMap != null) {
            for (Map.Entry<Class<?>, m_2> entry : deserializerMap.entrySet()) {
                module.g(entry.getKey(), entry.getValue());
            }
        }

        mapper.C(module);

        return mapper;
    }
}
