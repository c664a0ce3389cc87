/*
 * Empty class with no fields or methods; its instances carry no state.
 */
package g.t.a.client;

public class ClientConfig
{
}
