package app.base;

/**
 * Only combines interfaces; each subclass must supply all their methods.
 */
public abstract class BaseReceiver implements io.d_2, mo.c_2.d_2, po.a_2 {
}
