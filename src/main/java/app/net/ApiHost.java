package app.net;

/**
 * 后端地址设置（scheme://host:port）。为空时使用代码中写定的域名；
 * 本机运行时用 -Dbackend.address=http://127.0.0.1:8090 指向本地服务。
 */
public class ApiHost {

    public static String address = System.getProperty("backend.address", "");

    //返回设置的地址，未设置时返回写定的域名
    public static String of(String namedHost) {
        return address == null || address.isEmpty() ? namedHost : address;
    }
}
