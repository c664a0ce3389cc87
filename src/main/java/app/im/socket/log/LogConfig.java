/*
 * Holds a public tag that defaults to "WSClient"; its constructor takes a builder and a client
 * configuration.
 */
package app.im.socket.log;

import app.im.socket.ClientConfig;

/**
 * 客户端日志配置
 *
 */
public class LogConfig
{
    public String tag = "WSClient";

    /**
     * @param builder 构建器
     * @param clientConfig 客户端配置
     */
    public LogConfig(LogConfigBuilder builder, ClientConfig clientConfig)
    {
    }

}
