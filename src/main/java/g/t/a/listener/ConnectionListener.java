/*
 * Empty interface that declares no methods, so implementers supply nothing.
 */
package g.t.a.listener;

public interface ConnectionListener
{
}
