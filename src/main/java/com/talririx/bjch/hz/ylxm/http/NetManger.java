/*
 * Caches one instance per class. The instance is built on the first request through its
 * no-argument constructor, and every later call for that class returns the same one.
 */
package com.talririx.bjch.hz.ylxm.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance per request class.
 */
public class NetManger {
    private static final Map<Class<?>, Object> requests = new HashMap<>();

    public static synchronized <T> T getRequest(Class<T> cls) {
        Object request = requests.get(cls);
        if (request == null) {
            try {
                // This needs an accessible no-argument constructor. Because the method is
                // synchronized, two threads cannot build two instances of one class.
                request = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(cls.getName(), e);
            }
            requests.put(cls, request);
        }
        return cls.cast(request);
    }
}
