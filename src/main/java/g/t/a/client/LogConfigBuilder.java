/*
 * Holds a public closed flag, false by default, and a public url field.
 */
package g.t.a.client;

/**
 * 构建{@link LogConfig}
 *
 */
public class LogConfigBuilder
{
    public boolean closed = false;

    public String url;

    /**
     * 构造方法
     * 
     * @param url url
     */
    public LogConfigBuilder(String url)
    {
    }
}
