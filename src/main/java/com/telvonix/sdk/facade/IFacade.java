package com.telvonix.sdk.facade;

/**
 * Base of every facade that TPFFacade creates from the config: a gateway forwards a call only
 * when its facade claims the method name.
 */
public interface IFacade {
    boolean isSupportMethod(String method);
}
