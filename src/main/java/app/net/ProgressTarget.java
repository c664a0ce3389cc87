package app.net;

/**
 * 下载进度的接收方
 */
public interface ProgressTarget {

}
