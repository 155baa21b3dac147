package app.base;

import app.context.ContextInjector;

/**
 * Only combines interfaces; each subclass must supply all their methods.
 */
public abstract class BaseScreen implements ContextInjector, io.a_2, mo.a_2.a_3, mo.e_2, no.g_2.a_2, po.a_2 {
}
