/*
 * Stand-in for the launcher's network facade.
 */
package com.pridator.service.network;

public interface IMogoNetwork {

    <T> T create(Class<T> service, String baseUrl);
}
