package app.base;

/**
 * Only combines interfaces; each subclass must supply all their methods.
 */
public abstract class BaseDialog implements io.b_2, no.a_2.a_3, no.b_2.d_2, po.a_2 {
}
