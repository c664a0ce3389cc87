/*
 * Empty interface that declares no methods, so implementers supply nothing.
 */
package app.im.socket.listener;

public interface ConnectionListener
{
}
