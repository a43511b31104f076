/*
 * Builds each PluginModule subclass through its no-argument constructor, stores it keyed by its
 * class and calls onRegister once with the application context; a second register of the same
 * class does nothing.
 */
package plugin;

import com.norvatro.framework.base.BaseApplication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates each registered module once and keeps it for the life of the process.
 */
public class PluginManager {
    private static final Map<Class<? extends PluginModule>, PluginModule> MODULES = new LinkedHashMap<>();

    public static synchronized void register(Class<? extends PluginModule> type) {
        if (MODULES.containsKey(type)) {
            return;
        }
        try {
            PluginModule module = type.getDeclaredConstructor().newInstance();
            // Stored before onRegister runs, so a register of the same class from inside
            // onRegister returns early instead of building a second instance.
            MODULES.put(type, module);
            module.onRegister(BaseApplication.getAppContext());
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible no-argument constructor, or one that throws, ends up here.
            throw new IllegalArgumentException("Cannot create plugin " + type.getName(), e);
        }
    }
}
