package com.xuexiang.xrouter.facade.service;

/**
 * Stand-in for XRouter's SerializationService, which no reachable registry serves: the type under
 * which an object serializer would be registered. This app registers none.
 */
public interface SerializationService {
}
