package app.util;

public class AppSingleton {

    public static AppSingleton instance;

    public static AppSingleton getInstance() {
        if (instance == null) {
            synchronized (LiveUiUtil.class) {
                if (instance == null) {
                    instance = new AppSingleton();
                }
            }
        }
        return instance;
    }
}
