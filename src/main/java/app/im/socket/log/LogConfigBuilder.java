/*
 * Holds a public closed flag, false by default, a public url field, and the debug flag and log
 * directory the websocket client sets.
 */
package app.im.socket.log;

/**
 * 构建{@link LogConfig}
 *
 */
public class LogConfigBuilder
{
    public boolean closed = false;

    public String url;

    public boolean debug;

    public String logFileDirectory;

    /**
     * 构造方法
     * 
     * @param url url
     */
    public LogConfigBuilder(String url)
    {
    }
}
