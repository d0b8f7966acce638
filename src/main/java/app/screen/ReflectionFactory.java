/*
 * Builds Fragments and Views from a Class and arguments by reflection, preferring a public static
 * newInstance factory and falling back to a constructor. Both methods catch every exception, log
 * it through the shared logger and return null instead of throwing. Callers must therefore expect
 * null when creation fails.
 */
package app.screen;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates Fragments and Views by reflection.
 */
public class ReflectionFactory {
    
    private static final Logger logger = LoggerFactory.getLogger(ReflectionFactory.class);
    
    /**
     * Prefers a public static newInstance method taking as many parameters as args are given; the
     * first match in getMethods order is used. Any failure is logged and null is returned.
     */
    public static Fragment createFragment(Class className, Object... objs) {
        try {
            Method newInstance = null;
            for(Method method : className.getMethods()) {
                if(method.getName().equals("newInstance")) {
                    // Arity must match exactly, and a null varargs array counts as zero arguments,
                    // so with no args only a parameterless newInstance is chosen. Parameter types
                    // are not compared, so a same-arity overload with other types fails at invoke
                    // and the method returns null.
                    if(method.getParameterTypes().length != (objs == null ? 0 : objs.length)) {
                        continue;
                    }
                    newInstance = method;
                    break;
                }
            }
            
            if(newInstance != null) {
                if(newInstance.getParameterTypes().length > 0) {
                    return (Fragment) newInstance.invoke(null, objs);
                } else {
                    return (Fragment) newInstance.invoke(null, (Object[]) null);
                }
            } else {
                logger.info("The Fragment haven't the 'newInstance' method. Create new instance with empty constructor.");
                // Reached when no newInstance of matching arity exists; it needs an accessible
                // no-argument constructor, and any failure is caught below.
                return ((Class<? extends Fragment>) className).newInstance();
            }
        } catch(Exception e) {
            logger.error("Impossible create the Fragment with reflection.", e);
        }
        
        return null;
    }
    
    public static <T> T createView(Class className, Context context, Object... objs) {
        try {
            Method newInstance = null;
            for(Method method : className.getMethods()) {
                if(method.getName().equals("newInstance")) {
                    // Unlike createFragment, arity is not compared: with args given, only
                    // parameterless newInstance methods are skipped, and with no args the first
                    // newInstance of any arity is taken.
                    if(objs != null && objs.length > 0 && method.getParameterTypes().length <= 0) {
                        continue;
                    }
                    newInstance = method;
                    break;
                }
            }
            
            if(newInstance != null) {
                if(newInstance.getParameterTypes().length > 0) {
                    // The context is prepended, so the factory is called as newInstance(context,
                    // arg1, ...); for example, two args give a three-element call.
                    List objects = new ArrayList(Arrays.asList(objs));
                    objects.add(0, context);
                    return (T) newInstance.invoke(null, objects.toArray());
                } else {
                    return (T) newInstance.invoke(null, (Object[]) null);
                }
            } else {
                logger.info("The View haven't the 'newInstance' method. Create new instance with constructor.");
                Constructor constructor;
                try {
                    // Without a factory, the view needs a public constructor taking just a
                    // Context, and any args are ignored on this path.
                    constructor = className.getConstructor(Context.class);
                } catch(NoSuchMethodException e) {
                    constructor = className.getConstructor(Context.class);
                }
                
                return (T) constructor.newInstance(context);
            }
            
        } catch(Exception e) {
            logger.error("Impossible create the View with reflection.", e);
        }
        
        return null;
    }
}
