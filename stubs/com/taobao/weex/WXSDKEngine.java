// Stand-in for the Weex SDK's WXSDKEngine: keeps the module table. callModuleMethod does what a page's
// script does when it calls a module: finds the registered module by name, finds its @JSMethod by
// name (of overloads, the one taking as many arguments as given) and invokes it on the page's module
// object with the given arguments (JSCallback objects for callbacks; a map or list given for a String
// parameter is passed as its JSON text).
package com.taobao.weex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> moduleClasses = new ConcurrentHashMap<>();
    private static volatile Application application;

    public static void initialize(Application app, InitConfig config) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            return false;
        }
        moduleClasses.put(moduleName, moduleClass);
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String moduleName) {
        return moduleClasses.get(moduleName);
    }

    /**
     * Calls moduleName.methodName(args) for the page of instance. A method marked uiThread runs at
     * once on the main thread, or is posted there from another thread (then null is returned);
     * otherwise it runs on the calling thread. Returns what the method returns.
     */
    public static Object callModuleMethod(WXSDKInstance instance, String moduleName, String methodName, Object... args) {
        final WXModule module = instance.getModule(moduleName);
        Method found = null;
        int count = args == null ? 0 : args.length;
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(JSMethod.class)
                    && (found == null || m.getParameterTypes().length == count)) {
                found = m;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("module " + moduleName + " has no @JSMethod " + methodName);
        }
        final Method method = found;
        Class<?>[] types = method.getParameterTypes();
        final Object[] params = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            params[i] = convert(args != null && i < args.length ? args[i] : null, types[i]);
        }
        if (method.getAnnotation(JSMethod.class).uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    invoke(module, method, params);
                }
            });
            return null;
        }
        return invoke(module, method, params);
    }

    private static Object convert(Object arg, Class<?> type) {
        if (arg == null || type.isInstance(arg)) {
            return arg;
        }
        if (type == String.class) {
            return arg instanceof CharSequence || arg instanceof Number || arg instanceof Boolean
                    ? arg.toString() : JSON.toJSONString(arg);
        }
        return TypeUtils.cast(arg, type, ParserConfig.getGlobalInstance());
    }

    private static Object invoke(WXModule module, Method method, Object[] params) {
        try {
            return method.invoke(module, params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
