/*
 * Stand-in for the launcher's module lifecycle callbacks.
 */
package com.pridator.service.module;

public interface IMogoModuleLifecycle {
}
