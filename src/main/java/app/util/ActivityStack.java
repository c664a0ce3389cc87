/*
 * Keeps one static stack of open BaseActivity screens and lets callers finish screens by exact
 * class, find the top screen, or look one up. All state is static, so the singleton only gives a
 * shared handle for calling the methods. BaseActivity pushes each screen as it is created and
 * removes it as it is destroyed; every method treats a null stack as empty. finishAllActivities also resets the static database session
 * held by DbManager before it finishes the screens.
 */
package app.util;

import android.app.Activity;

import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;

import app.dao.DaoSession;
import app.session.DbManager;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    //所有的activity列表
    public static Stack<BaseActivity> activityStack;

    public static ActivityStack instance;

    /**
     * Creates the instance lazily on the first call and returns the same one after that.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void closeActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }

        // Removing through the iterator while walking the list avoids
        // ConcurrentModificationException. Every entry of exactly this class is closed, not
        // subclasses, because getClass().equals is used.
        Iterator<BaseActivity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            BaseActivity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                // The entry is taken off the stack before finish(), so later lookups no longer
                // return it.
                iterator.remove();
                activity.finish();
                LogUtil.logMessage("AppManager", "关闭Activity:" + cls.getSimpleName());
            }
        }
    }

    public void finishAllActivities() {
        //手动清除数据库会话缓存
        DbManager.instance.context = MyApplication.instance;
        DaoSession daoSession = DbManager.session;
        if (daoSession != null) {
            if (daoSession.aiChatMessageDaoConfig.getIdentityScope() != null) {
                daoSession.aiChatMessageDaoConfig.getIdentityScope().clear();
            }
            if (daoSession.conversationInfoDaoConfig.getIdentityScope() != null) {
                daoSession.conversationInfoDaoConfig.getIdentityScope().clear();
            }
            DbManager.session = null;
        }
        if (DbManager.database != null) {
            DbManager.database = null;
        }
        if (activityStack == null) {
            return;
        }

        // Size is read once. Entries are finished from bottom to top and the stack is emptied only
        // after all of them.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public Activity currentActivity() {
        Activity activity = null;
        try {
            // A null stack throws here, inside the try, so the catch returns null, the same result
            // as an empty stack (size -1).
            int size = activityStack.size() - 1;
            if (activityStack == null || size == -1) {
                return activity;
            }

            // The last element is the most recently pushed activity, which is the top of the
            // stack.
            activity = activityStack.get(activityStack.size() - 1);

            return activity;
        } catch (Exception e) {
            return activity;
        }
    }

    public BaseActivity getActivity(Class<?> cls) {
        if (activityStack == null) {
            return null;
        }

        // Returns the first match from the bottom of the stack; later instances of the same class
        // are not reached.
        for (BaseActivity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }

        return null;
    }

    public boolean hasActivity(Class<?> cls) {
        if (activityStack == null) {
            return false;
        }

        for (BaseActivity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }

        return false;
    }

    public void finishActivity(Class<?> cls) {
        closeActivity(cls);
    }

    public void finish(Class<?> cls) {
        closeActivity(cls);
    }

    public void finishAll() {
        finishAllActivities();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    public BaseActivity findActivity(Class<?> cls) {
        return getActivity(cls);
    }

    public boolean containsActivity(Class<?> cls) {
        return hasActivity(cls);
    }

    public boolean contains(Class<?> cls) {
        return hasActivity(cls);
    }

    public boolean isActivityExist(Class<?> cls) {
        return hasActivity(cls);
    }

    public boolean isOpen(Class<?> cls) {
        return hasActivity(cls);
    }

    public boolean isActivityOpen(Class<?> cls) {
        return hasActivity(cls);
    }
}
